/*
 * StatusImpl that also implements DeviceError; the three-argument constructor reuses the
 * description as the short description.
 */
package com.fenrozo.idengine.internal;

import com.fenrozo.idengine.api.DeviceError;

public class DeviceErrorImpl extends StatusImpl implements DeviceError {
	private static final long serialVersionUID = 1L;

	public DeviceErrorImpl(long id, String name, String description) {
		this(id, name, description, description);
	}
	
	public DeviceErrorImpl(long id, String name, String description, String shortDescription) {
		super(id, name, description, shortDescription);
	}


}
