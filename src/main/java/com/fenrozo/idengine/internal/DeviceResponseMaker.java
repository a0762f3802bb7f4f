/*
 * Contract for building a DeviceResponse from a received Intent.
 */
package com.fenrozo.idengine.internal;

import android.content.Intent;

import com.fenrozo.idengine.api.DeviceResponse;

public interface DeviceResponseMaker {
	public DeviceResponse makeDeviceResponse(Intent intent);
}
