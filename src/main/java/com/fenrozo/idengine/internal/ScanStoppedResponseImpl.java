/*
 * Wraps a response Intent as a ScanStoppedResponse, adding nothing to DeviceResponseImpl;
 * ScanFailedResponseImpl builds on it.
 */
package com.fenrozo.idengine.internal;

import android.content.Intent;

import com.fenrozo.idengine.api.ScanStoppedResponse;

public class ScanStoppedResponseImpl extends DeviceResponseImpl implements ScanStoppedResponse {

    public ScanStoppedResponseImpl(Intent response) {
        super(response);
    }
}
