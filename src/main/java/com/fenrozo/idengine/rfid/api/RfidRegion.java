package com.fenrozo.idengine.rfid.api;

import com.fenrozo.idengine.api.Customizable;

import java.io.Serializable;

/**
 * Represents an RFID region setting.
 *
 * @see RfidReader#getRegion()
 */
public interface RfidRegion extends Customizable, Serializable {

}
