/*
 * Parcelable holder for a trigger's display name, key code and owner group, wrapped by the public
 * HardwareTrigger. RFID assignment is kept only as the owner string "rfid". writeToParcel and
 * readFromParcel share one fixed field order after a leading version int, so both must change
 * together.
 */
package com.welvavex.mcs.rfid.v1.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class provides access to the hardware triggers' device-related information
 *
 * @exclude
 */
public class InternalHardwareTrigger implements Parcelable {

    private static final int CLASS_VERSION = 0x1000;

    private String _friendlyName;
    private int _keyCode;
    private String _owner;
    
    public InternalHardwareTrigger() {
        _friendlyName = "";
        _keyCode = 0;
        _owner = "";
    }
    
    /**
     * deviceName is not stored; a null groupName becomes an empty owner, so isAssignedToRfid
     * returns false.
     */
    public InternalHardwareTrigger(String friendlyName,
        String deviceName, int keyCode, String groupName) {
        _friendlyName = friendlyName;
        _keyCode = keyCode;
        _owner = (groupName == null) ? "" : groupName;
    }

    public InternalHardwareTrigger(Parcel in) {
        /* blindly read guarantee same order as writing */
    	readFromParcel(in);
    }	

    public int describeContents() {
        return 0;
    }    
    
    public void writeToParcel(Parcel dest, int flags) {
        /* always write version num first to allow future versioning */
        dest.writeInt(CLASS_VERSION);
        dest.writeString(_friendlyName);
        dest.writeInt(_keyCode);        
        dest.writeString(_owner);
    }
    
    public void readFromParcel(Parcel in) {
    	/* blindly read guarantees same order as writing */
    	int version = in.readInt();
    	// On a version mismatch the fields keep their prior values (null, 0, null via the Parcel
    	// constructor), and the rest of the parcel is left unread.
    	if (version != CLASS_VERSION) {
			/* just abort, can't assume anything unrecognized as valid */
		    return;
		}
		
    	_friendlyName = in.readString();
        _keyCode = in.readInt();
        _owner = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<InternalHardwareTrigger> CREATOR
            = new Parcelable.Creator<InternalHardwareTrigger>() {
        public InternalHardwareTrigger createFromParcel(Parcel in) {
            return new InternalHardwareTrigger(in);
        }

        public InternalHardwareTrigger[] newArray(int size) {
            return new InternalHardwareTrigger[size];
        }
    };
    
    
    public String getFriendlyName() {
        return _friendlyName;
    }

    public void setFriendlyName(String _friendlyName) {
        this._friendlyName = _friendlyName;
    }

    public int getKeycode() {
        return _keyCode;
    }

    public void setKeycode(int _keyCode) {
        this._keyCode = _keyCode;
    }
    
    public boolean isAssignedToRfid() {
        // Exact, case-sensitive match; calling equals on the constant avoids a
        // NullPointerException when _owner is null.
        return "rfid".equals(_owner);
    }
    
    public void setAssignedToRfid(boolean set) { 
        // Clearing sets the owner to empty, dropping any other group name it held.
        _owner = (set ? "rfid" : ""); 
    }
    
    public String getOwner() {
        return _owner;
    }
    
}
