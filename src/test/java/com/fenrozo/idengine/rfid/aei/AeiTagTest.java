/*
 * Checks AEI tag decoding by building 128-bit tags field by field. tag() ORs the fixed header and
 * each (first bit, bit count, value) triple into a BigInteger, and decodeTagData must return the
 * equipment subclass for the group with each field read back. rejectsBadTags covers input that is
 * too short, non-hex digits, an unsupported group and a damaged format field.
 */
package com.fenrozo.idengine.rfid.aei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;

@RunWith(RobolectricTestRunner.class)
public class AeiTagTest {

    /** 32 hex digits of a 128-bit tag: equipment group, 128-bit tag type, initials "TTX ", tag-application format, then field pairs (first bit, bit count, value). */
    static String tag(int group, long... fields) {
        BigInteger bits = BigInteger.ZERO;
        // Header triples: the group in bits 0-4, the value 1 in bits 5-6, the initials in bits
        // 7-25 and the format in bits 118-123, where bit 0 is the most significant bit.
        long[] header = { 0, 5, group, 5, 2, 1, 7, 19, 389205, 118, 6, AeiTag.DataFormat.TAG_APP };
        for (long[] list : new long[][] { header, fields }) {
            for (int i = 0; i < list.length; i += 3) {
                // A field that starts at bit first and spans count bits is shifted left by 128 -
                // first - count, so its last bit lands at bit first + count - 1 from the top; for
                // example, the car number (26, 20, 123456) is shifted left by 82. Fields are ORed,
                // so overlapping triples merge rather than replace each other.
                BigInteger value = BigInteger.valueOf(list[i + 2]).shiftLeft(128 - (int) list[i] - (int) list[i + 1]);
                bits = bits.or(value);
            }
        }
        // Zero-padded to 32 uppercase digits, so a tag whose leading bits are zero keeps its full
        // length.
        return String.format("%032X", bits);
    }

    @Test
    public void decodesEachEquipmentType() {
        // Railcar fields: the car number in bits 26-45, the length in bits 47-55, the axle count
        // in bits 56-59, then a single bit at 64.
        Railcar railcar = (Railcar) AeiTag.decodeTagData(tag(AeiTag.EquipmentGroup.RAILCAR, 26, 20, 123456, 47, 9, 180, 56, 4, 1, 64, 1, 1));
        assertEquals("TTX ", railcar.getEquipmentInitial());
        assertEquals(123456, railcar.getCarNumber());
        assertEquals(180, railcar.getLength());
        assertEquals(4, railcar.getNumberOfAxles());

        Intermodal container = (Intermodal) AeiTag.decodeTagData(tag(AeiTag.EquipmentGroup.INTERMODAL_CONTAINER, 50, 10, 300, 64, 1, 1, 97, 7, 38));
        assertEquals(601, container.getLength());
        assertEquals(38, container.getTareWeight());

        GeneratorSet genset = (GeneratorSet) AeiTag.decodeTagData(tag(AeiTag.EquipmentGroup.GENERATOR_SET, 26, 32, 0x80000000L + 408, 67, 6, 12));
        assertEquals("TYTZLM", genset.getGensetNumber());
        assertEquals(12, genset.getTareWeight());

        // Height codes 16 and 33 are '0' and 'A', the base-37 digits 1 and 11.
        Trailer trailer = (Trailer) AeiTag.decodeTagData(tag(AeiTag.EquipmentGroup.TRAILER, 64, 8, 2 * 37 + 1, 72, 11, 1450, 106, 12, 16 << 6 | 33));
        assertEquals("10", trailer.getTrailerNumber());
        assertEquals(1450, trailer.getLength());
        assertEquals(11, trailer.getHeight());

        assertEquals(66, ((Chassis) AeiTag.decodeTagData(tag(AeiTag.EquipmentGroup.CHASSIS, 69, 6, 19))).getForwardExtension());
        assertEquals(2, ((EndOfTrain) AeiTag.decodeTagData(tag(AeiTag.EquipmentGroup.END_OF_TRAIN_DEVICE, 46, 2, 2))).getEotType());
        assertEquals(7, ((Locomotive) AeiTag.decodeTagData(tag(AeiTag.EquipmentGroup.LOCOMOTIVE, 65, 3, 7))).getBearingType());
        assertEquals(33, ((MultiModalEquipment) AeiTag.decodeTagData(tag(AeiTag.EquipmentGroup.MULTIMODAL_EQUIPMENT, 72, 6, 33))).getTypeDetail());
        assertEquals(0xABC, ((PassiveAlarmTag) AeiTag.decodeTagData(tag(AeiTag.EquipmentGroup.PASSIVE_ALARM_TAG, 72, 12, 0xABC))).getAlarmCode());
        RailcarCover cover = (RailcarCover) AeiTag.decodeTagData(tag(AeiTag.EquipmentGroup.RAILCAR_COVER, 54, 4, 5, 72, 19, 389205));
        assertEquals(5, cover.getCoverType());
        assertEquals("TTX ", cover.getAssocRailcarInitial());
        // A legacy railcar group with no fields beyond the header still decodes to Railcar.
        assertTrue(AeiTag.decodeTagData(tag(AeiTag.EquipmentGroup.RAILCAR_LEGACY)) instanceof Railcar);
    }

    @Test
    public void rejectsBadTags() {
        // Two hex digits are far too short for a 128-bit tag.
        assertThrows(IllegalArgumentException.class, () -> AeiTag.decodeTagData("00"));
        // Every digit 0 becomes G, which is not a hex digit.
        assertThrows(IllegalArgumentException.class, () -> AeiTag.decodeTagData(tag(AeiTag.EquipmentGroup.RAILCAR).replace('0', 'G')));
        // The DOLLY group is refused even though its header is otherwise well formed.
        assertThrows(IllegalArgumentException.class, () -> AeiTag.decodeTagData(tag(AeiTag.EquipmentGroup.DOLLY)));
        // Bits 118-123 are the format field, so ORing 12 there alters the format that the header
        // wrote, and the tag is refused.
        assertThrows(IllegalArgumentException.class, () -> AeiTag.decodeTagData(tag(AeiTag.EquipmentGroup.RAILCAR, 118, 6, 12)));
    }
}
