package com.fenrozo.idengine.rfid.api;

import com.fenrozo.idengine.api.Customizable;

import java.io.Serializable;

/**
 * Represents a population size value.
 *
 * @see RfidReader#getPopulationSize()
 */
public interface RfidTagPopulationSize extends Customizable, Serializable {

}
