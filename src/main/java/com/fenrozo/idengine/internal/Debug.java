package com.fenrozo.idengine.internal;

import android.content.Context;
import android.util.Log;

/**
 * Utilities for controlling & writing debug messages.
 */
public class Debug {
	private static final String TAG = "Debug";

	/** Meta/tag name for controlling global debug level with <code>setprop</code>. */
	private static final String ID_ENGINE_META_TAG = "idengine";
	/**
	 * Reports the effective level of the global idengine tag as a name.
	 */
	public static String getDebugLevelString()
	{
		return getDebugLevelString(ID_ENGINE_META_TAG);		
	}

	public static String getDebugLevelString(String tag) {
		int level = getDebugLevel(tag);
		switch (level) {
			case Log.VERBOSE: return "VERBOSE";
			case Log.DEBUG: return "DEBUG";
			case Log.INFO: return "INFO";
			case Log.WARN: return "WARN";
			case Log.ERROR: return "ERROR";
			case Log.ASSERT: return "ASSERT";
			default: return "UNKNOWN";
		}

	}
	public static int getDebugLevel() {
		return getDebugLevel(ID_ENGINE_META_TAG);
	}
	/**
	 * Returns the lowest loggable level of this tag or the global tag. When Debug is disabled or
	 * nothing is loggable, it falls back to INFO.
	 */
	public static int getDebugLevel(String tag) {
    	if (isLoggable(tag, Log.VERBOSE)) return Log.VERBOSE;
    	if (isLoggable(tag, Log.DEBUG)) return Log.DEBUG;
    	if (isLoggable(tag, Log.INFO)) return Log.INFO;
    	if (isLoggable(tag, Log.WARN)) return Log.WARN;
    	if (isLoggable(tag, Log.ERROR)) return Log.ERROR;
    	if (isLoggable(tag, Log.ASSERT)) return Log.ASSERT;
    	return Log.INFO;
    }
	/**
	 * Kept so existing callers still compile. It has no effect.
	 */
	public static void setDefaultDebugLevel(Context c) {
		Log.w(TAG, "setDefaultDebugLevel(Context) is deprecated and does nothing.");
	}

	/**
	 * Sets whether debug output is generated. Default is <code>true</code> (enabled). System 
	 * property {@code idengine} provides further control over debugging using {@code adb shell
	 * setprop idengine}.
	 * @param enabled <code>true</code>, then debug messages are generated.
	 */
	public static void setEnabled(boolean enabled) {
		Debug.enabled = enabled;
	}
	
	/** Logs a verbose-level message (at debug priority) under the given tag. */
	public static void verbose(String tag, String msg) {
		// The verbose level is written through Log.d, not Log.v.
		if (isLoggable(tag, Log.VERBOSE)) Log.d(tag, msg); 
	}
	
	/** Logs a verbose-level message (at debug priority) under the given tag. */
	public static void verbose(String tag, String msg, Throwable t) {
		if (isLoggable(tag, Log.VERBOSE)) Log.d(tag, msg, t);
	} 
	
	/** Logs a debug-level message under the given tag. */
	public static void debug(String tag, String msg) {
		if (isLoggable(tag, Log.DEBUG)) Log.d(tag, msg); 
	}
	
	/** Logs a debug-level message under the given tag. */
	public static void debug(String tag, String msg, Throwable t) {
		if (isLoggable(tag, Log.DEBUG)) Log.d(tag, msg, t); 
	}
	
	/**
	 * Returns true if Debug is enabled and either the given tag or the
	 * global idengine tag is loggable at the given level.
	 */
	public static boolean isLoggable(String tag, int level) {
		// Raising the global idengine tag with setprop turns on output for every tag.
		return enabled && (isTagLoggable(tag, level) || isTagLoggable(ID_ENGINE_META_TAG, level));
	}

	private static boolean isTagLoggable(String tag, int level) {
		if (tag == null) return false;
		
		// Log.isLoggable may reject tags longer than 23 characters
		String filteredTag = (tag.length() > 23) ? tag.substring(0, 23) : tag;
		try {
			return Log.isLoggable(filteredTag, level);
		} catch (Exception e) {
			// Any exception counts as not loggable.
			return false; // error shouldn't break anything!
		}
	}
	
	private static boolean enabled = true;
}
