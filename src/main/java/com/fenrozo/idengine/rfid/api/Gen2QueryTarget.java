/*
 * Serializable, customizable Gen2 query target type declaring no members of its own.
 */
package com.fenrozo.idengine.rfid.api;

import com.fenrozo.idengine.api.Customizable;

import java.io.Serializable;

public interface Gen2QueryTarget extends Customizable, Serializable
{
}
