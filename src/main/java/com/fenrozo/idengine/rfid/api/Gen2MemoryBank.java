/*
 * Serializable, customizable Gen2 memory bank that reports a numeric bank identifier.
 */
package com.fenrozo.idengine.rfid.api;

import com.fenrozo.idengine.api.Customizable;

import java.io.Serializable;

public interface Gen2MemoryBank extends Customizable, Serializable
{
  int getBankId();
}
