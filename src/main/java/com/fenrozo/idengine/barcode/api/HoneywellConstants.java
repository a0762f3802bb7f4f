/*
 * Declares four Setting constants. Three carry their allowed values in the declaration: one a
 * numeric range through RangeImpl and two a fixed list of strings through ChoiceImpl.
 * READ_POOR_QUAL_1D is a plain BOOLEAN.
 */
package com.fenrozo.idengine.barcode.api;

import com.fenrozo.idengine.api.Constants;
import com.fenrozo.idengine.api.Setting;
import com.fenrozo.idengine.internal.SettingImpl;

/**
 * Constants for Honeywell devices
 */
public interface HoneywellConstants
{
    public interface Settings
    {
        /**
         * RangeImpl receives 0 and 300 as its two bounds.
         */
        public static final Setting RS232_RECEIVER_TIMEOUT = new SettingImpl(2986649983118840646L, "RS232_RECEIVER_TIMEOUT", "RS232 Receiver Timeout", "RS232 Timeout", new SettingImpl.RangeImpl(0, 300));
        public static final Setting SYMBOLOGY_IDENTIFIER = new SettingImpl(-8695997815518392978L, "SYMBOLOGY_IDENTIFIER", "Symbology Identifier", new SettingImpl.ChoiceImpl(new String[]{"None","AIM","Honeywell"}));
        public static final Setting READ_POOR_QUAL_1D = new SettingImpl(4701135233253234038L, "READ_POOR_QUAL_1D", "Read Damaged 1D Barcodes", Constants.Types.BOOLEAN);
        /**
         * Four choices ordered from "Off" to "High", just as SYMBOLOGY_IDENTIFIER above lists
         * "None" first.
         */
        public static final Setting LED_BRIGHTNESS = new SettingImpl(-6685888980003931279L, "LED_BRIGHTNESS", "LED Brightness", "LED Brightness", new SettingImpl.ChoiceImpl(new String[]{"Off","Low","Medium","High"}));
    }
}
