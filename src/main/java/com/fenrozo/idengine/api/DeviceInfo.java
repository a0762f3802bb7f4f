/*
 * Describes one device reported by the device service. The FLAG_ values are distinct bits, so
 * getFlags can combine them; 0x03 means both uses-camera and USB.
 */
package com.fenrozo.idengine.api;

public interface DeviceInfo 
{
	int FLAG_USES_CAMERA = 0x01;
	int FLAG_USB = 0x02;
	
	long getId();

	int getProductId();
	
	int getVendorId();
	
	String getName();

	String getManufacturerName();
	
	String getProductName();

	String getSerialNumber();

	String getModelNumber();
	
	String getFirmwareVersion();

	String getHardwareVersion();
	
	int getFlags();

	/**
	 * Ex: RFID Reader or Barcode Scanner
	 */
	String getDeviceType();
}
