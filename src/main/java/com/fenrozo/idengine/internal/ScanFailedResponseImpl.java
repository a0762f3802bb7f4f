/*
 * Wraps a response Intent as a ScanFailedResponse, inheriting all its handling unchanged from
 * ScanStoppedResponseImpl.
 */
package com.fenrozo.idengine.internal;

import android.content.Intent;

import com.fenrozo.idengine.api.ScanFailedResponse;

public class ScanFailedResponseImpl extends ScanStoppedResponseImpl implements ScanFailedResponse {

    public ScanFailedResponseImpl(Intent response) {
        super(response);
    }
}
