/*
 * Gen2 tag giving its memory banks as bytes, a sensor value, and the EPC.
 */
package com.fenrozo.idengine.rfid.api;

public interface Gen2Tag extends RfidTag
{
  byte[] getEpcMemory();

  byte[] getTidMemory();

  byte[] getUserMemory();

  byte[] getReservedMemory();

  Integer getSensorValue();

  String getEpcString();

  byte[] getEpcBytes();
}
