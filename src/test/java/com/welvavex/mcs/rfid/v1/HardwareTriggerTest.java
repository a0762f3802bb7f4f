/*
 * Checks the public HardwareTrigger wrapper over InternalHardwareTrigger, the internal trigger's
 * parcel round trip with its version check, and RfidManager's listing and setting of triggers.
 * Robolectric supplies the Parcel implementation.
 */
package com.welvavex.mcs.rfid.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.welvavex.mcs.rfid.v1.internal.InternalHardwareTrigger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HardwareTriggerTest {

    @Test
    public void friendlyNameAndRfidAssignment() {
        // The last argument is "scanner" here but "rfid" in the parcel test, where the trigger
        // reads as assigned; this one is expected to start unassigned, and the setter must switch
        // it both ways.
        HardwareTrigger trigger = new HardwareTrigger(new InternalHardwareTrigger("Side key", "keys", 280, "scanner"));
        assertEquals("Side key", trigger.getFriendlyName());
        assertFalse(trigger.isAssignedToRfid());
        trigger.setAssignedToRfid(true);
        assertTrue(trigger.isAssignedToRfid());
        trigger.setAssignedToRfid(false);
        assertFalse(trigger.isAssignedToRfid());
    }

    @Test
    public void parcelRoundTripChecksTheVersion() {
        InternalHardwareTrigger trigger = new InternalHardwareTrigger("Trigger", "keys", 293, "rfid");
        Parcel parcel = Parcel.obtain();
        trigger.writeToParcel(parcel, 0);
        // The position is rewound to the start before reading; otherwise createFromParcel would
        // begin after the data just written.
        parcel.setDataPosition(0);
        InternalHardwareTrigger copy = InternalHardwareTrigger.CREATOR.createFromParcel(parcel);
        assertEquals("Trigger", copy.getFriendlyName());
        assertEquals(293, copy.getKeycode());
        assertTrue(copy.isAssignedToRfid());

        Parcel wrongVersion = Parcel.obtain();
        // The leading int is a version other than the one writeToParcel writes, so readFromParcel
        // is expected to skip the rest and keep the default empty friendly name.
        wrongVersion.writeInt(0x2000);
        wrongVersion.writeString("Other");
        wrongVersion.setDataPosition(0);
        InternalHardwareTrigger kept = new InternalHardwareTrigger();
        kept.readFromParcel(wrongVersion);
        assertEquals("", kept.getFriendlyName());
        parcel.recycle();
        wrongVersion.recycle();
    }

    @Test
    public void managerListsAndSetsTriggers() throws RfidException {
        // The test expects no triggers to be listed here. Null and a default trigger are accepted,
        // but an array holding a null element must throw RfidException.
        assertEquals(0, RfidManager.getTriggers().length);
        RfidManager.setTriggers(null);
        RfidManager.setTriggers(new HardwareTrigger[] { new HardwareTrigger() });
        assertThrows(RfidException.class, () -> RfidManager.setTriggers(new HardwareTrigger[] { null }));
    }
}
