package com.fenrozo.idengine.rfid.internal;

import com.fenrozo.idengine.api.Constants;
import com.fenrozo.idengine.internal.SettingImpl;
import com.fenrozo.idengine.rfid.api.RfidAntenna;

/**
 * RFID antenna description.
 */
public class RfidAntennaImpl extends SettingImpl implements RfidAntenna {

    private static final long serialVersionUID = 1L;

    private final int antennaNumber;

    /**
     * Constructor.
     *
     * @param id The setting ID.
     * @param name The name.
     * @param description The description.
     * @param antennaNumber The antenna number.
     */
    public RfidAntennaImpl(long id, String name, String description, int antennaNumber) {
        // With no explicit hint, the description is reused as the hint.
        this(id, name, description, description, antennaNumber);
    }

    /**
     * Constructor.
     *
     * @param id The setting ID.
     * @param name The name.
     * @param description The description.
     * @param hint The hint.
     * @param antennaNumber The antenna number.
     */
    public RfidAntennaImpl(long id, String name, String description, String hint, int antennaNumber) {
        // An antenna is registered as a BOOLEAN-typed setting. The antenna number is stored
        // separately from the setting ID.
        super(id, name, description, hint, Constants.Types.BOOLEAN);
        this.antennaNumber = antennaNumber;
    }

    @Override
    public int getAntennaNumber() {
        return antennaNumber;
    }
}
