/*
 * Static calls convert between public HardwareTrigger wrappers and their internal trigger objects.
 * Any exception is logged with its cause and rethrown as RfidException.
 */
package com.welvavex.mcs.rfid.v1;

import android.util.Log;

import com.welvavex.mcs.rfid.v1.internal.InternalHardwareTrigger;

public class RfidManager {
    private static final String TAG = "RfidManager";

    public RfidManager() {
    }

    /**
     * This function returns information for the list of triggers which are
     * available on the device.
     */
    public static HardwareTrigger[] getTriggers() throws RfidException {
        try {
            // The internal array is created with length zero, so the loop runs no times and an
            // empty array is returned.
            InternalHardwareTrigger[] trigArray = new InternalHardwareTrigger[0];
            HardwareTrigger[] results = new HardwareTrigger[trigArray.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = new HardwareTrigger(trigArray[i]);
            }
            return results;
        } catch (Exception e) {
            // Logging before wrapping keeps the original stack trace in the log while callers
            // handle only RfidException.
            Log.e(TAG, "getTriggers failed", e);
            throw new RfidException("getTriggers failed", e);
        }
    }

    /**
     * This function collects the internal triggers of the given hardware
     * triggers (keys).
     */
    public static void setTriggers(HardwareTrigger[] triggers)
            throws RfidException {
        // A null array returns quietly, without logging or throwing.
        if (triggers == null) {
            return;
        }
        try {
            InternalHardwareTrigger[] trigArray = new InternalHardwareTrigger[triggers.length];
            for (int i = 0; i < triggers.length; i++) {
                // A null element throws NullPointerException here, which the catch wraps as
                // RfidException.
                trigArray[i] = triggers[i]._trigger;
            }
        } catch (Exception e) {
            Log.e(TAG, "setTriggers failed", e);
            throw new RfidException("setTriggers failed", e);
        }
    }

}
