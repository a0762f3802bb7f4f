package com.fenrozo.idengine.barcode.api;

import android.graphics.Bitmap;

import com.fenrozo.idengine.api.DeviceResponse;

/**
 * Represents captured image data from a barcode scanner.
 */
public interface ImageData extends DeviceResponse {

    /**
     * Constant is used as value for image type.
     * Device responded that it is scanned image.
     */
    int STATUS_IMAGE_SCANNED = 101;

    /**
     * Constant is used as value for image type.
     * Device responded that it is preview image.
     */
    int STATUS_PREVIEW_IMAGE = 100;

    /**
     * The captured image in bitmap format.
     */
    public Bitmap getImage();
    
    /**
     * The type of the captured image. Possible values are:<br/>
     * <br/>
     * ImageData.STATUS_IMAGE_SCANNED - the image was scanned.<br/>
     * ImageData.STATUS_PREVIEW_IMAGE - the image is a preview image.<br/>
     */
    public int getImageType();
}
