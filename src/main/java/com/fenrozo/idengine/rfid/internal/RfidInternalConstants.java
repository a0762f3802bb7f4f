package com.fenrozo.idengine.rfid.internal;

/**
 * Constants used internally by the RFID classes.
 */
public class RfidInternalConstants {
    /** Intent action string. */
    public static final String ACTION_RFID_TAG_READ = "com.fenrozo.idengine.rfid.intent.action.RFID_TAG_READ";

    /** Intent extra string. */
    public static final String EXTRA_EPC_STRING = "com.fenrozo.idengine.rfid.intent.extra.EPC_STRING";

    /** Intent extra string. */
    public static final String EXTRA_EPC_BYTES = "com.fenrozo.idengine.rfid.intent.extra.EPC_BYTES";

    /** Intent extra string. */
    public static final String EXTRA_PROTOCOL = "com.fenrozo.idengine.rfid.intent.extra.PROTOCOL";

    /** Intent extra string. */
    public static final String EXTRA_TAG_ID = "com.fenrozo.idengine.rfid.intent.extra.TAG_ID";

    /** Intent extra string. */
    public static final String EXTRA_FREQUENCY = "com.fenrozo.idengine.rfid.intent.extra.FREQUENCY";

    /** Intent extra string. */
    public static final String EXTRA_READ_COUNT = "com.fenrozo.idengine.rfid.intent.extra.READ_COUNT";

    /** Intent extra string. */
    public static final String EXTRA_READ_TIME = "com.fenrozo.idengine.rfid.intent.extra.READ_TIME";

    /** Intent extra string. */
    public static final String EXTRA_RSSI = "com.fenrozo.idengine.rfid.intent.extra.RSSI";

    /** Intent extra string. */
    public static final String EXTRA_ANTENNA = "com.fenrozo.idengine.rfid.intent.extra.ANTENNA";

    /** Intent extra string. */
    public static final String EXTRA_EPC_MEM = "com.fenrozo.idengine.rfid.intent.extra.EPC_MEM";

    /** Intent extra string. */
    public static final String EXTRA_TID_MEM = "com.fenrozo.idengine.rfid.intent.extra.TID_MEM";

    /** Intent extra string. */
    public static final String EXTRA_USER_MEM = "com.fenrozo.idengine.rfid.intent.extra.USER_MEM";

    /** Intent extra string. */
    public static final String EXTRA_RES_MEM = "com.fenrozo.idengine.rfid.intent.extra.RES_MEM";

    /** Intent extra string. */
    public static final String EXTRA_SENSOR_VALUE = "com.fenrozo.idengine.rfid.intent.extra.SENSOR_VALUE";
}
