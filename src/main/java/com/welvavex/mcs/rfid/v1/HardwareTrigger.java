package com.welvavex.mcs.rfid.v1;

import com.welvavex.mcs.rfid.v1.internal.InternalHardwareTrigger;

/**
* This class provides access to a specific hardware trigger on the device.
*/

public class HardwareTrigger {

    /**
     * Every public method delegates to this wrapped trigger, so a change made here is visible to
     * anyone holding the same object.
     */
    final InternalHardwareTrigger _trigger;

    /**
     * Wraps a blank trigger: empty name, key code 0, no owner.
     */
    HardwareTrigger() {
        _trigger = new InternalHardwareTrigger();
    }

    HardwareTrigger(InternalHardwareTrigger trigger) {
        _trigger = trigger;
    }

    /**
     * Returns the displayable (user-friendly) name of the hardware trigger.
     */
    public String getFriendlyName() {
        return _trigger.getFriendlyName();
    }

    /**
     * Checks to see if the key is assigned to RFID.
     * 
     */
    public boolean isAssignedToRfid() {
        return _trigger.isAssignedToRfid();
    }    
    
    /** 
     * Assigns or removes assignment of the key to RFID.
     * 
     */
    public void setAssignedToRfid(boolean set) {
        _trigger.setAssignedToRfid(set);
    }    
    
}
