package com.fenrozo.idengine.rfid.internal;

import com.fenrozo.idengine.internal.CustomizableImpl;
import com.fenrozo.idengine.rfid.api.Gen2QueryTarget;

/**
 * Description of a Gen2 query target.
 */
public class Gen2QueryTargetImpl extends CustomizableImpl implements Gen2QueryTarget {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param id The setting ID.
     * @param name The name.
     * @param description The description.
     */
    public Gen2QueryTargetImpl(long id, String name, String description) {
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
    public Gen2QueryTargetImpl(long id, String name, String description, String hint) {
        super(id, name, description, hint);
    }

}
