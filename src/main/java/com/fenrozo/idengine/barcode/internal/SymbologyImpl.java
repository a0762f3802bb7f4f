/*
 * A Symbology that is a setting group: each instance is filed under the SYMBOLOGIES group with the
 * given id, prefix, description and optional editor class.
 */
package com.fenrozo.idengine.barcode.internal;

import com.fenrozo.idengine.barcode.api.BarcodeConstants;
import com.fenrozo.idengine.barcode.api.Symbology;
import com.fenrozo.idengine.internal.SettingGroupImpl;

public class SymbologyImpl extends SettingGroupImpl implements Symbology {
    
    /**
     * Symbologies travel in intents as Serializable extras, so this value must stay fixed to keep
     * serialized forms readable.
     */
    private static final long serialVersionUID = 1L;

    public SymbologyImpl(long id, String prefix, String description) {
        // Passes null as the editor class.
        this(id, prefix, description, null);
    }
    
    public SymbologyImpl(long id, String prefix, String description, String editorClass) throws IllegalArgumentException {
        super(BarcodeConstants.SettingGroups.SYMBOLOGIES, id, prefix, description, editorClass);
    }

}
