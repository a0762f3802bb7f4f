/*
 * Checked exception that carries a DeviceError and uses that error's description as its message.
 */
package com.fenrozo.idengine.api;

public class DeviceException extends Exception
{
	private static final long serialVersionUID = 1L;

	private DeviceError error;
	
	public DeviceException(DeviceError err)
	{
		super(err.getDescription());
		error = err;
	}
	
	public DeviceError getDeviceError()
	{
		return error;
	}
}
