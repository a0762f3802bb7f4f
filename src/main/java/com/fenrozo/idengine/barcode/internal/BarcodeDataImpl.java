/*
 * Wraps a barcode-scanned intent as BarcodeData and reads the barcode and symbology from its
 * extras on each call. The generic accessors map onto these: the data string is the barcode text,
 * and the subtype is the symbology's description.
 */
package com.fenrozo.idengine.barcode.internal;

import android.content.Intent;

import com.fenrozo.idengine.api.Constants;
import com.fenrozo.idengine.barcode.api.BarcodeData;
import com.fenrozo.idengine.barcode.api.Symbology;
import com.fenrozo.idengine.internal.DeviceResponseImpl;

public class BarcodeDataImpl extends DeviceResponseImpl implements BarcodeData {

    public BarcodeDataImpl(Intent intent) {
        super(intent);
    }

    @Override
    public String getBarcode() {
        return intent.getStringExtra(BarcodeInternalConstants.EXTRA_BARCODE);
    }
    
    @Override
    public Symbology getSymbology() {
        // Null when the extra is absent; any other stored type makes the cast throw
        // ClassCastException.
        return (Symbology) intent.getSerializableExtra(BarcodeInternalConstants.EXTRA_SYMBOLOGY_OBJECT);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public String getDataString() {
        return getBarcode();
    }

    @Override
    public String getDataSubType() {
        // Needs the symbology extra, because the result of getSymbology is dereferenced without a
        // check.
        return getSymbology().getDescription();
    }

    @Override
    public String getDataType() {
        return Constants.DeviceDataTypes.BARCODE;
    }
    
}
