package com.fenrozo.idengine.api;

import com.fenrozo.idengine.internal.Status;

/**
 * An error returned and sent to the app through Device callbacks
 *
 */
public interface DeviceError extends Status 
{
	
}
