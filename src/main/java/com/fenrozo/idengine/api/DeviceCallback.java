package com.fenrozo.idengine.api;

import java.util.List;

/**
 * Callback with no-op defaults, so a subclass overrides only the events it needs.
 */
public class DeviceCallback 
{
	public void onSettingsChanged(List<SettingInfo> settings)
	{
	}
	
    /**
     * Called when a response comes in 
     * @param response DeviceResponse object with full information about 
     * the device response
     */
    public void onDeviceResponse(DeviceResponse response)
	{
	}
    
    /** 
     * Called when the device's availability changes
     * @param isAvailable true if the device is currently available; 
     * false if not
     */
    public void onDeviceAvailable(boolean isAvailable)
	{
	}
}
