/*
 * Wraps a preview-image or scanned-image intent as ImageData. The intent action decides the image
 * type, and the bitmap is read from an extra.
 */
package com.fenrozo.idengine.barcode.internal;

import android.content.Intent;
import android.graphics.Bitmap;

import com.fenrozo.idengine.barcode.api.ImageData;
import com.fenrozo.idengine.internal.DeviceResponseImpl;
import com.fenrozo.idengine.internal.InternalUtilities;

public class ImageDataImpl extends DeviceResponseImpl implements ImageData {

    public ImageDataImpl(Intent intent) {
        super(intent);
        // For example, an intent with ACTION_BARCODE_SCANNED makes construction throw
        // RuntimeException.
        getImageType(); // validates the action up front so an unknown one fails here
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public Bitmap getImage() {
        // Null when the image extra is absent.
        return (Bitmap) intent.getParcelableExtra(BarcodeInternalConstants.EXTRA_IMAGE);
    }

    @Override
    public int getImageType() {
        // Only the two image actions are accepted, so every other action, including null, ends in
        // the exception below.
        String action = intent.getAction();
        if (InternalUtilities.eq(action, BarcodeInternalConstants.ACTION_IMAGE_SCANNED)) {
            return ImageData.STATUS_IMAGE_SCANNED;
        } else if (InternalUtilities.eq(action, BarcodeInternalConstants.ACTION_PREVIEW_IMAGE)) {
            return ImageData.STATUS_PREVIEW_IMAGE;
        } else {
            throw new RuntimeException("Unknown scan action " + action);
        }
    }
    
}
