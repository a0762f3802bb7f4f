/*
 * Wraps a BLE beacon-read intent as a BleBeacon and reads each value from the intent's extras on
 * demand. The data string joins the beacon's identifier array, and the beacon type extra serves as
 * the subtype.
 */
package com.fenrozo.idengine.ble.internal;

import android.content.Intent;

import com.fenrozo.idengine.api.Constants;
import com.fenrozo.idengine.ble.api.BleBeacon;
import com.fenrozo.idengine.internal.DeviceResponseImpl;

public class BleBeaconImpl extends DeviceResponseImpl implements BleBeacon {

	public BleBeaconImpl(Intent intent) {
		super(intent);
	}

	@Override
    public String getDataString() {
        // A missing identifiers extra gives an empty string rather than null.
        String[] identifiers = intent.getStringArrayExtra(BleInternalConstants.EXTRA_IDENTIFIERS);
        if (identifiers == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Puts one space between entries and none at the ends, for example {"a", "b", "c"} becomes
        // "a b c" and a single entry comes back unchanged.
        for (int i = 0; i < identifiers.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(identifiers[i]);
        }
        return builder.toString();
    }

    public String[] getIdentifiers() {
        // Unlike getDataString, this returns null when the extra is absent.
        return intent.getStringArrayExtra(BleInternalConstants.EXTRA_IDENTIFIERS);
    }
	
	@Override
	public String getDataSubType() {
		// Null when the beacon type extra is absent.
		return intent.getStringExtra(BleInternalConstants.EXTRA_BEACON_TYPE);
	}

	@Override
    public int getRssi() {
        // Gives 0 when the RSSI extra is missing or not stored as an int.
        return intent.getIntExtra(BleInternalConstants.EXTRA_RSSI, 0);
    }

    @Override
    public long getReadTime() {
        // Gives 0 when the read time extra is missing or not stored as a long.
        return intent.getLongExtra(BleInternalConstants.EXTRA_READ_TIME, 0);
    }
    
    @Override
    public String getDataType() {
        return Constants.DeviceDataTypes.BLE_BEACON;
    }
    
}
