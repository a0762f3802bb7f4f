/*
 * Marker type for a device response that reports a stopped scan; it adds no members.
 */
package com.fenrozo.idengine.api;

public interface ScanStoppedResponse extends DeviceResponse 
{
}
