/*
 * Antenna setting, serializable, that reports its antenna number.
 */
package com.fenrozo.idengine.rfid.api;

import com.fenrozo.idengine.api.Setting;

import java.io.Serializable;

public interface RfidAntenna extends Setting, Serializable
{
  int getAntennaNumber();
}
