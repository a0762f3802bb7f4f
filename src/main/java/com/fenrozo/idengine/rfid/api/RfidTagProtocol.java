package com.fenrozo.idengine.rfid.api;

import com.fenrozo.idengine.api.SettingGroup;

import java.io.Serializable;

/**
 * Represents a tag protocol and its associated settings.
 *
 * @see RfidReader#getSupportedProtocols()
 * @see RfidReader#setProtocolEnabled(RfidTagProtocol, boolean)
 * @see RfidReader#isProtocolEnabled(RfidTagProtocol)
 */
public interface RfidTagProtocol extends SettingGroup, Serializable {

}
