package com.fenrozo.idengine.rfid.internal;

import com.fenrozo.idengine.internal.SettingGroupImpl;
import com.fenrozo.idengine.rfid.api.RfidTagProtocol;

/**
 * RFID tag protocol description.
 */
public class RfidTagProtocolImpl extends SettingGroupImpl
        implements RfidTagProtocol {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param id The setting ID.
     * @param name The name.
     * @param description The description.
     */
    public RfidTagProtocolImpl(long id, String name, String description) {
        // With no explicit hint, the description is reused as the hint. A protocol is a setting
        // group, not a customizable.
        this(id, name, description, description);
    }

    /**
     * Constructor.
     *
     * @param id The setting ID.
     * @param name The name.
     * @param description The description.
     * @param hint The hint.
     */
    public RfidTagProtocolImpl(long id, String name, String description, String hint) {
        super(id, name, description, hint);
    }
}
