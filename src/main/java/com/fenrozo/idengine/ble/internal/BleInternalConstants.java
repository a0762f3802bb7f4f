/*
 * Holds the intent action and extra key strings for BLE beacon reads. BleResponseMaker matches the
 * action, and BleBeaconImpl reads the extras by these keys.
 */
package com.fenrozo.idengine.ble.internal;

public class BleInternalConstants {

    // intent actions
    public static final String ACTION_BLE_BEACON_READ = "com.fenrozo.idengine.ble.intent.action.BLE_BEACON_READ";
    
    // intent extras
    public static final String EXTRA_BEACON_TYPE = "com.fenrozo.idengine.ble.intent.extra.BEACON_TYPE";
    /**
     * The key string ends in TAG_ID although the constant is named EXTRA_BEACON_ID, so senders
     * must use the constant, not a key built from its name.
     */
    public static final String EXTRA_BEACON_ID = "com.fenrozo.idengine.ble.intent.extra.TAG_ID";
    public static final String EXTRA_SERVICE_UUID = "com.fenrozo.idengine.ble.intent.extra.SERVICE_UUID";
    public static final String EXTRA_BLUETOOTH_ADDRESS = "com.fenrozo.idengine.ble.intent.extra.BLUETOOTH_ADDRESS";
    public static final String EXTRA_BLUETOOTH_NAME = "com.fenrozo.idengine.ble.intent.extra.BLUETOOTH_NAME";
    /**
     * BleBeaconImpl reads this key as a String array.
     */
    public static final String EXTRA_IDENTIFIERS = "com.fenrozo.idengine.ble.intent.extra.IDENTIFIERS";
    public static final String EXTRA_READ_COUNT = "com.fenrozo.idengine.ble.intent.extra.READ_COUNT";
    /**
     * BleBeaconImpl reads this key with getLongExtra, so the value must be stored as a long.
     */
    public static final String EXTRA_READ_TIME = "com.fenrozo.idengine.ble.intent.extra.READ_TIME";
    /**
     * BleBeaconImpl reads this key with getIntExtra, so the value must be stored as an int.
     */
    public static final String EXTRA_RSSI = "com.fenrozo.idengine.ble.intent.extra.RSSI";

}
