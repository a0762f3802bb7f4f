package com.fenrozo.idengine.rfid.api;

import com.fenrozo.idengine.rfid.aei.AeiTag;

/**
 * An ATA tag.
 */
public interface AtaTag extends RfidTag
{
  /**
   * The AEI tag decoded from this tag's data.
   */
  AeiTag getAeiTag() throws IllegalArgumentException;

  /**
   * The raw data of the tag.
   */
  byte[] getDataBytes();

  /**
   * The data of the tag as a string.
   */
  @Override
  String getDataString();
}
