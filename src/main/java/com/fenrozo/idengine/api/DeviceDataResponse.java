package com.fenrozo.idengine.api;

/**
 * Fields of a scan or read result, all returned as strings.
 */
public interface DeviceDataResponse 
{
	/**
	 * Data string from the scan or read
	 */
	String getDataString();
	
	/**
	 * Type of data
	 */
	String getDataType();
	
	/**
	 * Sub-type of information
	 */
	String getDataSubType();
}
