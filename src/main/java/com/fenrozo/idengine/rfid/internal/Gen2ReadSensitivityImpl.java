package com.fenrozo.idengine.rfid.internal;

import com.fenrozo.idengine.internal.CustomizableImpl;
import com.fenrozo.idengine.rfid.api.Gen2ReadSensitivity;

/**
 * Description of a Gen2 Read Sensitivity
 */
public class Gen2ReadSensitivityImpl extends CustomizableImpl implements
		Gen2ReadSensitivity {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param id The setting ID.
     * @param name The name.
     * @param description The description.
     */
    public Gen2ReadSensitivityImpl(long id, String name, String description) {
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
    public Gen2ReadSensitivityImpl(long id, String name, String description, String hint) {
        super(id, name, description, hint);
    }
}
