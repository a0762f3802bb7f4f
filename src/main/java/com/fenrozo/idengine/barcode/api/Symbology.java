package com.fenrozo.idengine.barcode.api;

import com.fenrozo.idengine.api.SettingGroup;

/**
 * Represents barcode symbologies.
 */
public interface Symbology extends SettingGroup {

}
