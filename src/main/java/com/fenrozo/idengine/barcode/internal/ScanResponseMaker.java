/*
 * Turns a barcode scanner's intent into the matching DeviceResponse by dispatching on the intent
 * action. The scan-stopped and scan-failed actions come from the internal Constants class, not the
 * API Constants used for data types.
 */
package com.fenrozo.idengine.barcode.internal;

import android.content.Intent;

import com.fenrozo.idengine.api.DeviceResponse;
import com.fenrozo.idengine.internal.Constants;
import com.fenrozo.idengine.internal.DeviceResponseMaker;
import com.fenrozo.idengine.internal.InternalUtilities;
import com.fenrozo.idengine.internal.ScanFailedResponseImpl;
import com.fenrozo.idengine.internal.ScanStoppedResponseImpl;

public class ScanResponseMaker implements DeviceResponseMaker  {

    private static final String TAG = ScanResponseMaker.class.getSimpleName();
    
    @Override
    public DeviceResponse makeDeviceResponse(Intent intent) {
        // The branches are checked in order and the first matching action wins, so each action
        // maps to exactly one response type.
        String action = intent.getAction();
        if (InternalUtilities.eq(action, BarcodeInternalConstants.ACTION_BARCODE_SCANNED)) {
            return new BarcodeDataImpl(intent);
        } else if (InternalUtilities.eq(action, Constants.ACTION_SCAN_STOPPED)) {
            return new ScanStoppedResponseImpl(intent);
        } else if (InternalUtilities.eq(action, Constants.ACTION_SCAN_FAILED)){
            return new ScanFailedResponseImpl(intent);
        } else {
            // Both image actions also fall through to here, because this method does not handle
            // them.
            throw new RuntimeException("Unknown barcode scanner response action " + action);
        }
    }
    
}
