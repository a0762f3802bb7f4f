/*
 * Checks RfidParameters' default values, that each setter reads back, and that bad input throws
 * IllegalArgumentException without changing the stored value. Plain JUnit is used because no
 * Android runtime is needed.
 */
package com.welvavex.mcs.rfid.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RfidParametersTest {

    @Test
    public void defaultsApplyAndValuesReadBack() {
        RfidParameters parameters = new RfidParameters();
        assertEquals(RfidConstants.OUTPUT_MODE_INTENT, parameters.getOutputMode());
        assertEquals("", parameters.getWedgePrefix());
        assertEquals("\n", parameters.getWedgeSuffix());
        assertEquals(RfidConstants.DELIMITER_NEWLINE, parameters.getTagDelimiter());
        assertEquals(RfidConstants.DELIMITER_COMMA, parameters.getMetadataDelimiter());
        assertTrue(parameters.getIncludeID());
        assertEquals(0, parameters.getMemStart());
        assertEquals(1024, parameters.getMemEnd());

        parameters.setOutputMode(RfidConstants.OUTPUT_MODE_KBD_WEDGE);
        parameters.setWedgePrefix("<tab>");
        parameters.setWedgeSuffix("x<break>");
        parameters.setTagDelimiter(RfidConstants.DELIMITER_PIPE);
        parameters.setMetadataDelimiter(RfidConstants.DELIMITER_TAB);
        parameters.setMemStart(4);
        parameters.setMemEnd(8);
        // The getter is expected to return "wedge" for OUTPUT_MODE_KBD_WEDGE.
        assertEquals("wedge", parameters.getOutputMode());
        // "<tab>" in the prefix is expected to read back as a real tab character, while "x<break>"
        // in the suffix stays exactly as written.
        assertEquals("\t", parameters.getWedgePrefix());
        assertEquals("x<break>", parameters.getWedgeSuffix());
        // Delimiters read back by their names, "Pipe" and "Tab", not as the characters they stand
        // for.
        assertEquals("Pipe", parameters.getTagDelimiter());
        assertEquals("Tab", parameters.getMetadataDelimiter());
        assertEquals(4, parameters.getMemStart());
        assertEquals(8, parameters.getMemEnd());
    }

    @Test
    public void invalidValuesAreRejected() {
        RfidParameters parameters = new RfidParameters();
        assertThrows(IllegalArgumentException.class, () -> parameters.setOutputMode("Tag"));
        // Delimiters must be given as the named constants, so a raw "," and the word "comma" are
        // both rejected.
        assertThrows(IllegalArgumentException.class, () -> parameters.setTagDelimiter(","));
        assertThrows(IllegalArgumentException.class, () -> parameters.setMetadataDelimiter("comma"));
        assertThrows(IllegalArgumentException.class, () -> parameters.setMemStart(-1));
        assertThrows(IllegalArgumentException.class, () -> parameters.setMemEnd(-1));
        // The failed setOutputMode call must have left the default output mode in place.
        assertEquals(RfidConstants.OUTPUT_MODE_INTENT, parameters.getOutputMode());
    }
}
