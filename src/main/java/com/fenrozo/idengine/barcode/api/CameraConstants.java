/*
 * Declares seven camera Setting constants in the same SettingImpl style as
 * BarcodeConstants.Settings: five typed BOOLEAN and two typed INTEGER.
 */
package com.fenrozo.idengine.barcode.api;

import com.fenrozo.idengine.api.Constants;
import com.fenrozo.idengine.api.Setting;
import com.fenrozo.idengine.internal.SettingImpl;

public interface CameraConstants
{
    public interface Settings
    {
        /**
         * The five boolean entries pass null where other constants pass a shorter second string,
         * so only DUP_TIMEOUT and FLASH_MODE supply one.
         */
        public static final Setting AUTO_FOCUS = new SettingImpl(-8370332661113962866L, "AUTO_FOCUS", "Auto Focus", null, Constants.Types.BOOLEAN);
        public static final Setting SHOW_BATCH_MODE = new SettingImpl(2765267345768002821L, "SHOW_BATCH_MODE", "Show Batch Mode", null, Constants.Types.BOOLEAN);
        public static final Setting SHOW_AUTO_FOCUS = new SettingImpl(4611621235722254669L, "SHOW_AUTO_FOCUS", "Show Auto Focus", null, Constants.Types.BOOLEAN);
        public static final Setting SHOW_FORMATS = new SettingImpl(3787115465110324766L, "SHOW_FORMATS", "Show Formats", null, Constants.Types.BOOLEAN);
        public static final Setting HIDE_ALL = new SettingImpl(5657239701341005536L, "HIDE_ALL", "Hide All", null, Constants.Types.BOOLEAN);
        /**
         * Declared INTEGER, so a value stored for it should be an Integer. The key stays
         * DUP_TIMEOUT even though the names read "Duplicate Barcodes" and "Duplicates".
         */
        public static final Setting DUP_TIMEOUT = new SettingImpl(1280113760774138307L, "DUP_TIMEOUT", "Duplicate Barcodes", "Duplicates", Constants.Types.INTEGER);
        public static final Setting FLASH_MODE = new SettingImpl(-7659041692558979345L, "FLASH_MODE", "Flash", "Flash", Constants.Types.INTEGER);
    }
}
