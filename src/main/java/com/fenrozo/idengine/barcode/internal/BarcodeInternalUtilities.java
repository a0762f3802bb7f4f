/*
 * Filters the shared customizable registry in CustomizableImpl down to Symbology entries, both for
 * a lookup by id and for a full listing.
 */
package com.fenrozo.idengine.barcode.internal;

import com.fenrozo.idengine.api.Customizable;
import com.fenrozo.idengine.barcode.api.Symbology;
import com.fenrozo.idengine.internal.CustomizableImpl;
import com.fenrozo.idengine.internal.InternalUtilities;

import java.util.ArrayList;
import java.util.List;

public class BarcodeInternalUtilities extends InternalUtilities {
    
    /**
     * Returns null when the registry entry is not a Symbology, and also when the lookup returns
     * null, because instanceof is false for null.
     */
    public static Symbology getSymbology(long symbologyId) {
        Customizable customizable = CustomizableImpl.get(symbologyId);
        if (customizable instanceof Symbology) {
            return (Symbology) customizable;
        } else {
            return null;
        }
    }
    
    /**
     * Builds a new list on each call, keeping the iteration order of CustomizableImpl.getAll and
     * skipping entries of other types.
     */
    public static List<Symbology> getAllSymbologies() {
        ArrayList<Symbology> symbologies = new ArrayList<Symbology>();
        for (Customizable customizable : CustomizableImpl.getAll()) {
            if (customizable instanceof Symbology) {
                symbologies.add((Symbology) customizable);
            }
        }
        return symbologies;
    }

}
