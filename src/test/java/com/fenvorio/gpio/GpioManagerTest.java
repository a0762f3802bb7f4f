/*
 * Checks that GpioManager's static calls keep a separate on/off state for each pin, and that
 * setGpioState returns 0 for a pin it can set and -1 for pin 256.
 */
package com.fenvorio.gpio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GpioManagerTest {

    @Test
    public void eachPinKeepsTheStateWrittenToIt() {
        new GpioManager();
        // 0 signals success; the later writes to pin 4 must not disturb pin 3, and the reverse.
        assertEquals(0, GpioManager.setGpioState(3, true));
        GpioManager.setGpioState(4, false);
        assertTrue(GpioManager.getGpioState(3));
        assertFalse(GpioManager.getGpioState(4));
        GpioManager.setGpioState(4, true);
        GpioManager.setGpioState(3, false);
        assertFalse(GpioManager.getGpioState(3));
        assertTrue(GpioManager.getGpioState(4));
    }

    @Test
    public void aPinTheDeviceLacksIsReportedAsAFailure() {
        assertEquals(-1, GpioManager.setGpioState(256, true));
    }
}
