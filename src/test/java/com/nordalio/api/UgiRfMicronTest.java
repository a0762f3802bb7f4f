/*
 * Checks that each RF Micron helper fills in the UgiRfidConfiguration it is given and returns that
 * same object. It pins the fields set for a Magnus sensor read and for a temperature read,
 * comparing them only with the literal values the helpers are expected to produce.
 */
package com.nordalio.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UgiRfMicronTest {

    @Test
    public void configuresASensorRead() {
        UgiRfidConfiguration config = new UgiRfidConfiguration();
        // assertSame proves the helper changes the caller's object in place and hands it back, so
        // its result can be chained or ignored.
        assertSame(config, UgiRfMicron.configToReadMagnusSensorValue(config, UgiRfMicron.MagnusModels.Model403,
                UgiRfMicron.RssiLimitTypes.GreaterThanOrEqual, 12));
        assertTrue(config.forceTari25);
        // With a GreaterThanOrEqual RSSI limit the read takes two words per tag, the first from
        // the Reserved bank at word offset 12 and the second at offset 13, and a one-byte select
        // mask is set.
        assertEquals(2, config.detailedPerReadNumReads);
        assertEquals(UgiRfidConfiguration.MemoryBank.Reserved, config.detailedPerReadMemoryBank1);
        assertEquals(12, config.detailedPerReadWordOffset1);
        assertArrayEquals(new byte[] { 0x2C }, config.selectMask);
        assertEquals(208, config.selectOffset);
        assertEquals(13, config.detailedPerReadWordOffset2);

        // The RssiLimitTypes.None case on Model401 gives the contrast: one read, from the User
        // bank, and selectMask left null.
        UgiRfidConfiguration plain = UgiRfMicron.configToReadMagnusSensorValue(new UgiRfidConfiguration(),
                UgiRfMicron.MagnusModels.Model401, UgiRfMicron.RssiLimitTypes.None, 0);
        assertEquals(1, plain.detailedPerReadNumReads);
        assertEquals(UgiRfidConfiguration.MemoryBank.User, plain.detailedPerReadMemoryBank1);
        assertNull(plain.selectMask);
    }

    @Test
    public void configuresATemperatureRead() {
        UgiRfidConfiguration config = UgiRfMicron.configToReadMagnusTemperature(new UgiRfidConfiguration());
        assertTrue(config.delayAfterSelect);
        assertEquals(24, config.minUserBytes);
        assertEquals(224, config.selectOffset);
        assertEquals(14, config.detailedPerReadWordOffset1);
        // A delta of 0 makes the float power-level comparisons exact.
        assertEquals(25, config.initialPowerLevel, 0);
        assertEquals(27, config.maxPowerLevel, 0);
    }
}
