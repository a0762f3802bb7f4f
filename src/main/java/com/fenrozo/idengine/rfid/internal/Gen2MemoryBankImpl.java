package com.fenrozo.idengine.rfid.internal;

import com.fenrozo.idengine.internal.CustomizableImpl;
import com.fenrozo.idengine.rfid.api.Gen2MemoryBank;

/**
 * Description of a Gen2 memory bank.
 */
public class Gen2MemoryBankImpl extends CustomizableImpl implements Gen2MemoryBank {

    private static final long serialVersionUID = 1L;

    /**
     * The memory bank ID is kept apart from the setting ID handed to the superclass; getBankId
     * returns this value, never the setting ID.
     */
    private final int bankId;

    /**
     * Constructor.
     *
     * @param id The setting ID.
     * @param bankId The memory bank ID.
     * @param name The name.
     * @param description The description.
     */
    public Gen2MemoryBankImpl(long id, int bankId, String name, String description) {
        // With no explicit hint, the description is reused as the hint.
        this(id, bankId, name, description, description);
    }

    /**
     * Constructor.
     *
     * @param id The setting ID.
     * @param bankId The memory bank ID.
     * @param name The name.
     * @param description The description.
     * @param hint The hint.
     */
    public Gen2MemoryBankImpl(long id, int bankId, String name, String description, String hint) {
        super(id, name, description, hint);
        this.bankId = bankId;
    }

    @Override
    public int getBankId() {
        return bankId;
    }
}
