/*
 * Marker type for a device response that reports a failed scan; it adds no members.
 */
package com.fenrozo.idengine.api;

public interface ScanFailedResponse extends DeviceResponse 
{
}
