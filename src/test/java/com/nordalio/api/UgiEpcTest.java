/*
 * Checks UgiEpc as a value type: bytes are copied on construction, equality and hash go by content
 * with case-insensitive hex, length has a limit, tag URIs are rendered, factory EPCs are
 * recognised and fresh EPCs are generated.
 */
package com.nordalio.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UgiEpcTest {

    @Test
    public void holdsItsBytesAndComparesByValue() {
        byte[] bytes = { 0x30, 0x74, 0x25, 0x7B };
        UgiEpc epc = new UgiEpc(bytes);
        // Changing the array after construction leaves the EPC unchanged, so the constructor keeps
        // its own copy.
        bytes[0] = 0;
        assertEquals("3074257B", epc.toString());
        assertArrayEquals(new byte[] { 0x30, 0x74, 0x25, 0x7B }, epc.toBytes());
        assertEquals(epc, new UgiEpc("3074257b"));
        assertEquals(epc.hashCode(), new UgiEpc("3074257B").hashCode());
        assertNotEquals(epc, new UgiEpc("3074257C"));
        // Exactly MAX_EPC_LENGTH bytes is accepted; one byte more, or null, throws
        // IllegalArgumentException.
        new UgiEpc(new byte[UgiEpc.MAX_EPC_LENGTH]);
        assertThrows(IllegalArgumentException.class, () -> new UgiEpc(new byte[UgiEpc.MAX_EPC_LENGTH + 1]));
        assertThrows(IllegalArgumentException.class, () -> new UgiEpc((byte[]) null));
    }

    @Test
    public void givesTagUris() {
        assertEquals("urn:epc:tag:sgtin-96:3.0614141.812345.6789", new UgiEpc("3074257BF7194E4000001A85").toTagURI());
        assertEquals("urn:epc:tag:sscc-96:3.0614141.1234567890", new UgiEpc("3174257BF4499602D2000000").toTagURI());
        assertEquals("urn:epc:tag:gid-96:95100000.12345.400", new UgiEpc("355AB1C60003039000000190").toTagURI());
        // A 64-bit EPC, and a 96-bit one that differs from the SGTIN-96 EPC above only in its
        // second byte, both fall back to the raw hex form prefixed by their bit length.
        assertEquals("urn:epc:raw:64.x1122334455667788", new UgiEpc("1122334455667788").toTagURI());
        assertEquals("urn:epc:raw:96.x307F257BF7194E4000001A85", new UgiEpc("307F257BF7194E4000001A85").toTagURI());
    }

    @Test
    public void recognisesFactoryAndNordaLioEpcs() {
        // Factory EPCs give a manufacturer name, and an unrecognised prefix gives null.
        assertEquals("Impinj", new UgiEpc("E2801130200020A1B2C30001").getManufacturerNameIfUnprogrammed());
        assertEquals("Alien Technology", new UgiEpc("E2003412013F0000").getManufacturerNameIfUnprogrammed());
        assertTrue(new UgiEpc("E2806894200050").isUnprogrammedEpc());
        assertNull(new UgiEpc("E2FFF412013F0000").getManufacturerNameIfUnprogrammed());
        assertFalse(new UgiEpc("3074257BF7194E4000001A85").isUnprogrammedEpc());

        // The no-argument constructor makes a new EPC on each call, so two in a row differ, and
        // the first one passes isNordaLioEpc.
        UgiEpc first = new UgiEpc();
        UgiEpc second = new UgiEpc();
        assertTrue(first.isNordaLioEpc());
        assertNotEquals(first, second);
        assertFalse(new UgiEpc("3074257BF7194E4000001A85").isNordaLioEpc());
        // The first 20 hex digits of a generated EPC are no longer recognised as one.
        assertFalse(new UgiEpc(first.toString().substring(0, 20)).isNordaLioEpc());
    }
}
