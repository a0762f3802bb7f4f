/*
 * Internal constants shared by the engine: intent action and extra names for scan broadcasts,
 * setting and setting-group objects, the component names of the device service and settings
 * classes, and the SUCCESS status. Each setting, group and status object carries a fixed 64-bit ID
 * alongside its name and label. CustomizableImpl reflectively reads every field here whose
 * declared type is a Customizable, which forces these static objects to be created before its
 * registry is queried.
 */
package com.fenrozo.idengine.internal;

import com.fenrozo.idengine.api.Setting;
import com.fenrozo.idengine.api.SettingGroup;
import com.fenrozo.idengine.internal.ipc.IDeviceServiceCallback;

@SuppressWarnings({"deprecation"})
public interface Constants {
	// intent action & extra constants
	static final String	ACTION_SCAN_DATA			= "com.fenrozo.idengine.scanning.intent.action.SCAN_DATA";
	static final String	ACTION_SCAN_STOPPED			= "com.fenrozo.idengine.intent.action.SCAN_STOPPED";
	static final String	ACTION_SCAN_FAILED			= "com.fenrozo.idengine.intent.action.SCAN_FAILED";

	// DeviceResponseImpl reads this extra with getSerializableExtra and casts the result to
	// DeviceInfo, so the value put under it must be a serializable DeviceInfo.
	static final String	EXTRA_DEVICE_INFO			= "com.fenrozo.idengine.intent.extra.DEVICE_INFO";
	static final String	EXTRA_DEVICE_ID				= "com.fenrozo.idengine.intent.extra.DEVICE_ID";

	// Setting Constants
	static final Setting				ALL_SETTINGS				= new SettingImpl(-5150727029789209237L, "ALL_SETTINGS", "Get All Settings", com.fenrozo.idengine.api.Constants.Types.LIST);
	static final Setting				CUSTOM_OBJECTS			    = new SettingImpl(-7022393117361483522L, "CUSTOM_OBJECTS", "Get Custom Objects", com.fenrozo.idengine.api.Constants.Types.LIST);

	static final SettingGroup			DEVICE_SERVICE			    = new SettingGroupImpl(-3945949048688695828L, "DEVICE_SERVICE", "Device Service");
	static final SettingGroup			DEVICE_DRIVER				= new SettingGroupImpl(4808331362316028050L, "DEVICE_DRIVER", "Device Driver");
	                                                  
	static final Setting				DEVICES					    = new SettingImpl(-3145308981568605106L, "DEVICES", "Available Devices", com.fenrozo.idengine.api.Constants.Types.LIST);
	
	/** Internal only. */
	static final Setting.Type			CALLBACK					= new SettingImpl.TypeImpl("CALLBACK", IDeviceServiceCallback.class);
	// DISCONNECT uses the internal CALLBACK type instead of a public API type, so its value class
	// is IDeviceServiceCallback.
	static final Setting				DISCONNECT				    = new SettingImpl(-1303673469980084695L, "DISCONNECT", "Disconnect", CALLBACK);
	

	// Package and class pairs for the device service and settings components; both classes are
	// looked up in the same package.
	static final String DEVICE_SERVICE_PACKAGE = "com.fenrozo.idengine.core";
	static final String DEVICE_SERVICE_CLASS = "com.fenrozo.idengine.device_service.DeviceService";
	static final String DEVICE_SETTINGS_PACKAGE = "com.fenrozo.idengine.core";
	static final String DEVICE_SETTINGS_CLASS = "com.fenrozo.idengine.settings.DeviceSettings";	

	// SUCCESS is a Status built from a fixed ID, a name and a description, like the settings
	// above.
	static final Status SUCCESS 				= new StatusImpl(-4234688394516102261L,
			"SUCCESS", "Success (no error)");
}
