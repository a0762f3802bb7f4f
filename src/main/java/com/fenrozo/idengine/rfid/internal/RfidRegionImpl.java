package com.fenrozo.idengine.rfid.internal;

import com.fenrozo.idengine.internal.CustomizableImpl;
import com.fenrozo.idengine.rfid.api.RfidRegion;

/**
 * RFID region description.
 */
public class RfidRegionImpl extends CustomizableImpl
        implements RfidRegion {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param id The setting ID.
     * @param name The name.
     * @param description The description.
     */
    public RfidRegionImpl(long id, String name, String description) {
        // With no explicit hint, the description is reused as the hint.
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
    public RfidRegionImpl(long id, String name, String description, String hint) {
        super(id, name, description, hint);
    }
}
