/*
 * Builds a response object from a broadcast intent based on its action. Tag reads become
 * protocol-specific tag objects, and scan-stopped and scan-failed intents get their own response
 * types. Any other action throws.
 */
package com.fenrozo.idengine.rfid.internal;

import android.content.Intent;
import android.util.Log;

import com.fenrozo.idengine.api.DeviceResponse;
import com.fenrozo.idengine.internal.Constants;
import com.fenrozo.idengine.internal.DeviceResponseMaker;
import com.fenrozo.idengine.internal.InternalUtilities;
import com.fenrozo.idengine.internal.ScanFailedResponseImpl;
import com.fenrozo.idengine.internal.ScanStoppedResponseImpl;
import com.fenrozo.idengine.rfid.api.RfidConstants;

/**
 * Make a DeviceResponse object from an Intent.
 */
public class RfidResponseMaker implements DeviceResponseMaker {

    private static final String TAG = RfidResponseMaker.class.getSimpleName();

    @Override
    public DeviceResponse makeDeviceResponse(Intent intent) {
        String action = intent.getAction();
        if (InternalUtilities.eq(action, RfidInternalConstants.ACTION_RFID_TAG_READ)) {
            // A plain RfidTagImpl is built first only to read the protocol extra. The chosen
            // subclass then wraps the same intent.
            RfidTagImpl tag = new RfidTagImpl(intent);
            if (InternalUtilities.eq(tag.getTagProtocol(), RfidConstants.TagProtocols.PROTOCOL_GEN2)) {
                return new Gen2TagImpl(intent);
            }
            else if (InternalUtilities.eq(tag.getTagProtocol(), RfidConstants.TagProtocols.PROTOCOL_ATA)) {
                return new AtaTagImpl(intent);
            }
            else {
                // An unrecognised protocol is logged as a warning, and the generic tag is returned
                // instead of failing.
                Log.w(TAG, "Unknown tag protocol " + tag.getTagProtocol());
                return tag;
            }
        }
        else if (InternalUtilities.eq(action, Constants.ACTION_SCAN_STOPPED)) {
            return new ScanStoppedResponseImpl(intent);
        }
        else if (InternalUtilities.eq(action, Constants.ACTION_SCAN_FAILED)) {
            return new ScanFailedResponseImpl(intent);
        }
        else {
            // Any action not matched above ends here, so callers must only pass intents of these
            // three actions.
            throw new RuntimeException("Unknown RFID response action " + action);
        }
    }
}
