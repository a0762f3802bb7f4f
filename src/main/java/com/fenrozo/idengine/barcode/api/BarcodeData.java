/*
 * A device response that carries barcode text and the Symbology it was read as.
 */
package com.fenrozo.idengine.barcode.api;

import com.fenrozo.idengine.api.DeviceDataResponse;
import com.fenrozo.idengine.api.DeviceResponse;

public interface BarcodeData extends DeviceResponse, DeviceDataResponse
{
    public String getBarcode();

    public Symbology getSymbology();
}
