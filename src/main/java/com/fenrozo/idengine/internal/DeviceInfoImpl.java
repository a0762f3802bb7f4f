/*
 * Serializable description of a device, readable from intents through the EXTRA_DEVICE_INFO extra.
 * Name, ID and flags are set only by the constructors, while the descriptive fields are public and
 * assigned directly. toString turns the known flag bits into readable labels.
 */
package com.fenrozo.idengine.internal;

import com.fenrozo.idengine.api.DeviceInfo;

import java.io.Serializable;

public class DeviceInfoImpl implements DeviceInfo, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * flags stays 0 here, so toString adds no bracketed suffix.
	 */
	public DeviceInfoImpl(String name, long id, String deviceType) {
		super();
		this.name = name;
		this.deviceId = id;
		this.deviceType = deviceType;
	}
	public DeviceInfoImpl(String name, long id, String deviceType, int flags) {
		super();
		this.name = name;
		this.deviceId = id;
		this.deviceType = deviceType;
		this.flags = flags;
	}
	protected long deviceId;
	protected String name;
	public String manufacturer;
	public String product;
	public String serial;
	public String model;
	public String hardwareVersion;
	public String firmwareVersion;
	public int idVendor;
	public int idProduct;
	public String deviceType;	
	protected int flags;

	@Override
	public String getName() {
		return name;
	}
	@Override
	public long getId() {
		return deviceId;
	}
	
	@Override
	public int getFlags() {
		return flags;
	}

	@Override
	public String toString() {
		// With both the camera and USB bits set, a device named Scanner prints as "Scanner [CAMERA
		// USB]". When only other bits are set, it prints "Scanner []".
		String descr = name;
		if (flags != 0) {
			descr += " [";
			if ((flags & FLAG_USES_CAMERA) != 0) {
				descr += "CAMERA ";
			}
			if ((flags & FLAG_USB) != 0) {
				descr += "USB ";
			}
			// trim removes the space left after the last label before the bracket closes.
			descr = descr.trim() + "]";
		}
		return descr;
	}
	@Override
	public String getManufacturerName() {		
		return manufacturer;
	}
	@Override
	public String getProductName() {		
		return product;
	}
	@Override
	public String getSerialNumber() {		
		return serial;
	}
	@Override
	public String getModelNumber() {		
		return model;
	}
	@Override
	public String getHardwareVersion() {		
		return hardwareVersion;
	}
	@Override
	public String getFirmwareVersion() {		
		return firmwareVersion;
	}
	@Override
	public int getVendorId() {		
		return idVendor;
	}
	@Override
	public int getProductId() {		
		return idProduct;
	}
	@Override
	public String getDeviceType() {		
		return deviceType;
	}
	

}
