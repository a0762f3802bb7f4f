package com.fenrozo.idengine.rfid.internal;

import com.fenrozo.idengine.internal.CustomizableImpl;
import com.fenrozo.idengine.rfid.api.RfidTagPopulationSize;

/**
 * Gen2 tag population size description.
 */
public class RfidTagPopulationSizeImpl extends CustomizableImpl
        implements RfidTagPopulationSize {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param id The setting ID.
     * @param name The name.
     * @param description The description.
     */
    public RfidTagPopulationSizeImpl(long id, String name, String description) {
        // With no explicit hint, the description is reused as the hint, so both texts match.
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
    public RfidTagPopulationSizeImpl(long id, String name, String description, String hint) {
        super(id, name, description, hint);
    }
}
