package com.fenrozo.idengine.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.fenrozo.idengine.api.Customizable;
import com.fenrozo.idengine.api.DeviceError;
import com.fenrozo.idengine.api.DeviceInfo;
import com.fenrozo.idengine.api.DeviceResponse;
import com.fenrozo.idengine.api.Setting;
import com.fenrozo.idengine.api.SettingGroup;
import com.fenrozo.idengine.barcode.internal.ScanResponseMaker;
import com.fenrozo.idengine.ble.internal.BleResponseMaker;
import com.fenrozo.idengine.rfid.internal.RfidResponseMaker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InternalUtilities {
	private static final String TAG = InternalUtilities.class.getSimpleName();

	private static Pattern unicodeChar = Pattern.compile("\\\\u([A-Fa-f0-9]{4})");
	
	/** Replaces ISO control characters with their printable escaped equivalents.
	 * Some of them are encoded according to their alternate escape sequences (such as \n), and
	 * the remaining characters are encoded using the hexadecimal form \u00FF
	 * @param str String containing non-printable characters
	 * @return String containing escaped printable characters
	 */
	public static String encodeString(String str) {
		//First replace common alternate characters
		str = str.replace("\b", "\\b");
		str = str.replace("\f", "\\f");
		str = str.replace("\n", "\\n");
		str = str.replace("\r", "\\r");
		str = str.replace("\t", "\\t");

		//Then do an iterative replacement on all other non-printable chars
		String result = "";
		for(int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if(Character.isISOControl(c)) {
				result += String.format("\\u%04X", (int) c);
			} else {
				result += c;
			}
		}
		return result;
	}
	
	public static String decodeString(String str) {
		//First replace common alternate characters
		str = str.replace("\\b", "\b");
		str = str.replace("\\f", "\f");
		str = str.replace("\\n", "\n");
		str = str.replace("\\r", "\r");
		str = str.replace("\\t", "\t");
		Matcher m;
		
		// A new matcher is built on every pass because str changes after each replacement, and
		// replaceFirst replaces only the leftmost match.
		while((m = unicodeChar.matcher(str)).find()) {
			String code = m.group(1);
			Log.d(TAG, "encoding unicode char \\u"+code);
			// Four hex digits give 0 to 0xFFFF, so the value always fits in a single char.
			int num = Integer.valueOf(code, 16);
			// quoteReplacement is needed because the decoded char may be a backslash or '$', which
			// replaceFirst would otherwise read as replacement syntax.
			str = m.replaceFirst(Matcher.quoteReplacement(String.format((Locale)null, "%c", num)));
		}
		
		return str;
	}
	
	public static Intent resolveService(Context c, Intent serviceIntent) {
		// Returns null when nothing matches; otherwise it fills in and returns the same Intent
		// object that was passed in.
		ResolveInfo resolveInfo = c.getPackageManager().resolveService(serviceIntent, 0);
		if(resolveInfo == null) {
			return null;
		} else {
			//resolveService doesn't fill in the ComponentName for us
			serviceIntent.setComponent(
				new ComponentName(
					resolveInfo.serviceInfo.packageName,
					resolveInfo.serviceInfo.name
				)
			);
			return serviceIntent;
		}
	}
	
	public static List<Intent> getMatchingServices(PackageManager pm, String action) {
		List<Intent> matched = new ArrayList<Intent>();
		List<ResolveInfo> potentialHits = pm.queryIntentServices(new Intent(action), 0);
		for(ResolveInfo resolveInfo : potentialHits) {
			Intent serviceIntent = new Intent();
			serviceIntent.setComponent(new ComponentName(
				resolveInfo.serviceInfo.packageName,
				resolveInfo.serviceInfo.name
			));
			//Sanity check this to make sure we can actually resolve the service
			if(pm.resolveService(serviceIntent, 0) != null) {
				matched.add(serviceIntent);
			}
		}
		return matched;
	}

	/**
	 * Builds an Intent for the DeviceService.  It will return an Intent for the running package
	 * if that package provides the service, otherwise one for idengine-core.
	 * @param context Context to use packageName from
	 * @return Intent formatted to bind to DeviceService
	 */
	public static Intent getDeviceServiceIntent(Context context) {
		PackageManager packageManager = context.getPackageManager();
		Intent deviceServiceIntent = new Intent();
		deviceServiceIntent.setClassName(
			context.getPackageName(),
			Constants.DEVICE_SERVICE_CLASS
		);

		//First check to see if we should be using the running package
		if(packageManager.resolveService(deviceServiceIntent, 0) == null) {
			//If not, use idengine-core with the same name
			deviceServiceIntent.setClassName(
				Constants.DEVICE_SERVICE_PACKAGE,
				Constants.DEVICE_SERVICE_CLASS
			);
		}

		return deviceServiceIntent;

	}

	/**
	 * Builds an Intent to launch the Device Settings activity.  It will return an Intent for the
	 * running package if that package provides the activity, otherwise one for idengine-core.
	 * @param context Context to use packageName from
	 * @return Intent formatted to launch DeviceSettings
	 */
	public static Intent getDeviceSettingsIntent(Context context) {
		PackageManager pkgManager = context.getPackageManager();
		Intent deviceSettingsIntent = new Intent();
		deviceSettingsIntent.setClassName(
			context.getPackageName(),
			Constants.DEVICE_SETTINGS_CLASS
		);

		//First check to see if we should be using the running package
		if(pkgManager.resolveActivity(deviceSettingsIntent, 0) == null) {
			//If not, use idengine-core with the same name
			deviceSettingsIntent.setClassName(
				Constants.DEVICE_SETTINGS_PACKAGE,
				Constants.DEVICE_SETTINGS_CLASS
			);
		}

		return deviceSettingsIntent;

	}

	//Equality helper method
	public static boolean eq(Object o1, Object o2) {
		if(o1 == o2) {
			return true;
		} else if(o1 == null || o2 == null || o1.getClass() != o2.getClass()) {
			return false;
		} else if(o1 instanceof int[] && o2 instanceof int[]) {
			return Arrays.equals((int[])o1, (int[])o2);
		} else {
			return o1.equals(o2);
		}
	}

	public static SettingGroup getSettingGroup(long id) {
		Customizable customizable = CustomizableImpl.get(id);
		if(customizable instanceof SettingGroupImpl) {
			return (SettingGroupImpl)customizable;
		}
		return null;
	}

	public static SettingGroup getParentGroup(SettingGroup group) {
		// group must be a SettingGroupImpl or the cast throws. A null result means the parent ID
		// is unknown or not a group, which callers treat as a root.
		return getSettingGroup(((SettingGroupImpl)group).getParentGroupId());
	}

	public static List<SettingGroup> getChildGroups(SettingGroup group) {
		List<SettingGroup> groups = new ArrayList<SettingGroup>();
		if(group != null) {
			for (long id : ((SettingGroupImpl)group).getChildGroupIds()) {
				SettingGroup child = getSettingGroup(id);
				if (child != null) {
					groups.add(child);
				} else {
					Log.e(TAG, String.format("getChildGroups: Can't find group for ID 0x%X", id));
				}
			}
		} else {
			for(SettingGroup potentialRoot : getAllSettingGroups()) {
				//If a group has a null parent group, it is a root
				if(getParentGroup(potentialRoot) == null) {
					groups.add(potentialRoot);
				}
			}
		}
		return groups;
	}

	public static List<SettingGroup> getAllSettingGroups() {
		List<SettingGroup> groups = new ArrayList<SettingGroup>();
		for(Customizable customizable : CustomizableImpl.getAll()) {
			if(customizable instanceof SettingGroupImpl) {
				groups.add((SettingGroupImpl)customizable);
			}
		}
		return groups;
	}

	public static Setting getSetting(long id) {
		Customizable customizable = CustomizableImpl.get(id);
		if(customizable instanceof SettingImpl) {
			return (SettingImpl)customizable;
		}
		return null;
	}

	public static List<Setting> getAllSettings() {
		List<Setting> settings = new ArrayList<Setting>();
		for(Customizable customizable : CustomizableImpl.getAll()) {
			if(customizable instanceof SettingImpl) {
				settings.add((SettingImpl)customizable);
			}
		}
		return settings;
	}

	public static DeviceError getDeviceError(long id) {
		Customizable customizable = CustomizableImpl.get(id);
		if(customizable instanceof DeviceError) {
			return (DeviceError)customizable;
		}
		// Unlike the other lookups, an unknown ID gives the generic error rather than null.
		return com.fenrozo.idengine.api.Constants.DeviceErrors.ERROR_GENERIC;
	}

	public static Status getStatus(long id) {
		Customizable customizable = CustomizableImpl.get(id);
		if(customizable instanceof StatusImpl) {
			return (StatusImpl)customizable;
		}
		return null;
	}

	//String is device type name
	private static HashMap<String, DeviceResponseMaker> deviceResponseMakers;
	static {
		// Keys must equal the device type string from DeviceInfo exactly.
		deviceResponseMakers = new HashMap<String, DeviceResponseMaker>() {{
			put(com.fenrozo.idengine.api.Constants.DeviceTypes.RFID_READER, new RfidResponseMaker());
			put(com.fenrozo.idengine.api.Constants.DeviceTypes.BARCODE_SCANNER, new ScanResponseMaker());
			put(com.fenrozo.idengine.api.Constants.DeviceTypes.BLE_ADAPTER, new BleResponseMaker());
		}};
	}

	public static void addDeviceResponseMaker(String type, DeviceResponseMaker maker) {
		// A maker added for an existing type replaces the built-in one.
		deviceResponseMakers.put(type, maker);
	}

	public static DeviceResponse makeDeviceResponse(Intent msg) {

		DeviceInfo deviceInfo = DeviceResponseImpl.getDeviceInfo(msg);
		// Every failure path returns a plain DeviceResponseImpl, so this method never returns
		// null.
		if(deviceInfo == null) {
			Log.e(TAG, "makeDeviceResponse: DeviceInfo is null!");
			return new DeviceResponseImpl(msg);
		} else if(deviceInfo.getDeviceType() == null) {
			Log.e(TAG, "makeDeviceResponse: Device type string is null!");
			return new DeviceResponseImpl(msg);
		}

		String deviceTypeName = null;
		if(deviceInfo != null && deviceInfo.getDeviceType() != null) {
			deviceTypeName = deviceInfo.getDeviceType();
		}

		DeviceResponseMaker maker = deviceResponseMakers.get(deviceTypeName);
		if(maker != null) {
			try {
				return maker.makeDeviceResponse(msg);
			} catch (Exception e) {
				//If we can't create this DeviceResponse, default to a plain DeviceResponseImpl
				Log.e(TAG, "Could not create correct DeviceResponse for device "+deviceInfo, e);
			}
		} else {
			Log.e(TAG, "makeDeviceResponse: Got unknown device type \""+deviceTypeName+"\" from "+msg);
		}

		return new DeviceResponseImpl(msg);
	}

	public static String bytesToString(byte[] bytes) {
		return bytes != null ? bytesToString(bytes, 0, bytes.length) : "null";
	}

	/**
	 * Return string of input byte range, converted to ASCII for printable chars, otherwise hex
	 * @param bytes Input
	 * @param begInx Starting index
	 * @param endInx Ending index (exclusive)
	 * @return ASCII chars or hex for non-printing characters, or "null" if input byte[] is null
	 */
	public static String bytesToString(byte[] bytes, int begInx, int endInx) {
		if (bytes == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		for (int i=begInx; i < endInx; i++) {
			// Masking gives 0 to 255. For example, byte -1 becomes 255 and prints "<FF>", while
			// 0x41 prints "A". The indexes are not bounds-checked.
			int b = bytes[i] & 0xFF;
			if (b >= 32 && b < 127) // 0x7F = delete
				sb.append((char)b);
			else // non-printable chars or >127 (extended-ASCII) as hex
				sb.append(String.format("<%02X>", b));
		}
		return sb.toString();
	}

	/**
	 * A null input returns null here, while bytesToString returns the text "null".
	 */
	public static String bytesToHexString(byte[] bytes, int start, int end) {
		return bytesToHexString(bytes, start, end, true);
	}

	public static String bytesToHexString(byte[] bytes, int start, int end, boolean include_spaces) {
		if(bytes == null) {
			return null;
		}
		StringBuilder hexStr = new StringBuilder();
		for(int i = start; i < end; i++) {
			hexStr.append(String.format("%02x", bytes[i] & 0xFF));
			// The space goes only between bytes, so {0x0A, 0xFF} gives "0a ff" with no trailing
			// space.
			if(include_spaces && i < end-1) {
				hexStr.append(' ');
			}
		}
		return hexStr.toString();
	}

	public static String bytesToHexString(byte[] bytes) {
		if(bytes == null) {
			return null;
		}
		return bytesToHexString(bytes, 0, bytes.length);
	}

	public static String bytesToHexString(byte[] bytes, boolean include_spaces) {
		if(bytes == null) {
			return null;
		}
		return bytesToHexString(bytes, 0, bytes.length, include_spaces);
	}

	public static byte[] hexStringToBytes(String hexStr) throws IllegalArgumentException {
		return hexStringToBytes(hexStr, 1);
	}

	public static byte[] hexStringToBytes(String hexStr, int minGroupSize) throws IllegalArgumentException {
		if(hexStr == null) {
			throw new IllegalArgumentException("Invalid hexadecimal string");
		}
		// Spaces are removed before the prefix check, so "0x 12 34" is accepted. Only a lowercase
		// "0x" prefix is stripped.
		hexStr = hexStr.replace(" ", "");
		if(hexStr.startsWith("0x")) {
			hexStr = hexStr.substring(2);
		}

		int len = hexStr.length();
		// The digit count must be a multiple of 2*minGroupSize. With 2, "1234" passes and "12"
		// throws. Non-hex digits throw NumberFormatException, which is an
		// IllegalArgumentException.
		if(len % (2*minGroupSize) != 0) {
			throw new IllegalArgumentException("Invalid hexadecimal string");
		}

		byte[] bytes = new byte[len/2];
		for(int i = 0; i < len; i += 2) {
			bytes[i/2] = (byte) Integer.parseInt(hexStr.substring(i, i+2), 16);
		}

		return bytes;
	}

	public static byte[] hexStringToBytesRightPadded(String hexStr, int minGroupSize) throws IllegalArgumentException {
		// Appends '0' at most 2*minGroupSize times until the length is accepted. For example,
		// "123" with minGroupSize 2 becomes "1230", giving {0x12, 0x30}.
		for(int i = 0; i < minGroupSize*2; i++) {
			try {
				byte[] bytes = hexStringToBytes(hexStr, minGroupSize);
				if(bytes.length % minGroupSize == 0) {
					return bytes;
				}
			} catch (Exception e) {
				//No-op - continue until we're padded enough
			}
			hexStr = hexStr+"0";
		}
		throw new IllegalArgumentException("Invalid hexadecimal string");
	}

	/**
	 * Converts the bytes into a binary string.  The output is most significant bit first.  **Note** that it uses
	 * the former as the number of bits.  So an 14-bit EPC (stored in 2 bytes originally) will return only 14 bits,
	 * with the leftover bits truncated.
	 * @param bytes byte array to convert to a binary string representation
	 * @param bits number of bits to output
	 * @return a string representation of the binary bits in the byte array
	 */
	public static String bytesToBinaryString(byte[] bytes, final int bits) {
		if(bytes == null) {
			return null;
		}
		StringBuilder binary = new StringBuilder();
		// Rounds the bit count up to whole bytes: 14 bits needs 2 bytes.
		int bytesUsed = (bits+7)/8;
		bytesUsed = Math.min(bytesUsed, bytes.length); //bytesUsed will always be no greater than bytes.length

		for(int i = 0; i < bytesUsed; i++) {
			//Now, we've got to pad this string						//int of byte
			String byteBinStr = String.format("%8s", Integer.toBinaryString(bytes[i]&0xFF)).replace(' ', '0');
			binary.append(byteBinStr);
		}

		//pads missing bits and truncates unnecessary bits (so, for a 14-bit epc we won't output the extra stored bits)
		while(binary.length() < bits) {
			binary.append('0');
		}
		if(binary.length() > bits) {
			return binary.substring(0, bits);
		} else {
			return binary.toString();
		}
	}

	public static boolean isNumber(Class<?> dataClass) {
		return Number.class.isAssignableFrom(dataClass);
	}

	public static Number stringToNumber(String str, Class<?> dataClass) {
		if(!isNumber(dataClass)) {
			throw new RuntimeException(dataClass+" is not a subclass of Number!");
		}
		// Any other Number subclass, such as BigDecimal, reaches the final throw. Bad text throws
		// NumberFormatException.
		if(Integer.class.isAssignableFrom(dataClass)) {
			return Integer.valueOf(str);
		} else if(Long.class.isAssignableFrom(dataClass)) {
			return Long.valueOf(str);
		} else if(Byte.class.isAssignableFrom(dataClass)) {
			return Byte.valueOf(str);
		} else if(Short.class.isAssignableFrom(dataClass)) {
			return Short.valueOf(str);
		} else if(Float.class.isAssignableFrom(dataClass)) {
			return Float.valueOf(str);
		} else if(Double.class.isAssignableFrom(dataClass)) {
			return Double.valueOf(str);
		} else {
			throw new RuntimeException("Unexpected subclass of Number: "+dataClass);
		}
	}
}
