/*
 * Wraps a received Intent as a DeviceResponse; the device info is read from the intent's
 * EXTRA_DEVICE_INFO extra on each call.
 */
package com.fenrozo.idengine.internal;

import android.content.Intent;

import com.fenrozo.idengine.api.DeviceInfo;
import com.fenrozo.idengine.api.DeviceResponse;

public class DeviceResponseImpl implements DeviceResponse {
	protected Intent intent;
	
	protected DeviceResponseImpl(Intent intent) {
		super();
		this.intent = intent;
	}

	@Override
	public DeviceInfo getDeviceInfo() {
		return DeviceResponseImpl.getDeviceInfo(intent);
	}
	
	/**
	 * Static so package code can read the info without a wrapper. It returns null when the extra
	 * is absent and throws ClassCastException when the extra holds another type.
	 */
	static DeviceInfo getDeviceInfo(Intent intent) {
		return (DeviceInfo)intent.getSerializableExtra(Constants.EXTRA_DEVICE_INFO);
	}
	
	@Override
	public Intent getIntent() {
		return intent;
	}
	
	@Override
	public String toString() {
		return intent.toString();
	}
}
