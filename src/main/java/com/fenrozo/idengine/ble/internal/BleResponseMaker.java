/*
 * Turns a BLE scanner's intent into the matching DeviceResponse by dispatching on the intent
 * action, in the same way as the barcode ScanResponseMaker. Scan-stopped and scan-failed use the
 * shared internal Constants.
 */
package com.fenrozo.idengine.ble.internal;

import android.content.Intent;

import com.fenrozo.idengine.api.DeviceResponse;
import com.fenrozo.idengine.internal.Constants;
import com.fenrozo.idengine.internal.DeviceResponseMaker;
import com.fenrozo.idengine.internal.InternalUtilities;
import com.fenrozo.idengine.internal.ScanFailedResponseImpl;
import com.fenrozo.idengine.internal.ScanStoppedResponseImpl;

public class BleResponseMaker implements DeviceResponseMaker {

    private static final String TAG = BleResponseMaker.class.getSimpleName();

    @Override
    public DeviceResponse makeDeviceResponse(Intent intent) {
        // A beacon read gives a BleBeaconImpl, and stop and failure give the shared response
        // types.
        String action = intent.getAction();
        if (InternalUtilities.eq(action, BleInternalConstants.ACTION_BLE_BEACON_READ)) {
            return new BleBeaconImpl(intent);
        } else if (InternalUtilities.eq(action, Constants.ACTION_SCAN_STOPPED)) {
            return new ScanStoppedResponseImpl(intent);
        } else if (InternalUtilities.eq(action, Constants.ACTION_SCAN_FAILED)){
            return new ScanFailedResponseImpl(intent);
        } else {
            // Any other action, including null, throws RuntimeException, so a caller must pass
            // only the three actions listed.
            throw new RuntimeException("Unknown BLE response action " + action);
        }
    }
    
}
