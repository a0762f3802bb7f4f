/*
 * Holds the intent action and extra key strings for barcode scanning. The response makers and
 * response wrappers compare and read intents against these keys, so a sender must use the same
 * strings.
 */
package com.fenrozo.idengine.barcode.internal;

public class BarcodeInternalConstants {

    // intent actions
    public static final String ACTION_BARCODE_SCANNED = "com.fenrozo.idengine.scanning.intent.action.BARCODE_SCANNED";
    /**
     * ImageDataImpl maps this action to ImageData.STATUS_PREVIEW_IMAGE.
     */
    public static final String ACTION_PREVIEW_IMAGE = "com.fenrozo.idengine.scanning.intent.action.PREVIEW_IMAGE";
    /**
     * ImageDataImpl maps this action to ImageData.STATUS_IMAGE_SCANNED.
     */
    public static final String ACTION_IMAGE_SCANNED = "com.fenrozo.idengine.scanning.intent.action.IMAGE_SCANNED";
    
    // intent extras
    public static final String EXTRA_PREFIX = "com.fenrozo.idengine.scanning.intent.extra.PREFIX";
    public static final String EXTRA_SUFFIX = "com.fenrozo.idengine.scanning.intent.extra.SUFFIX";
    /**
     * BarcodeDataImpl reads this extra as a String.
     */
    public static final String EXTRA_BARCODE = "com.fenrozo.idengine.scanning.intent.extra.BARCODE";
    public static final String EXTRA_SYMBOLOGY_NAME = "com.fenrozo.idengine.scanning.intent.extra.SYMBOLOGY_NAME";
    /**
     * BarcodeDataImpl reads this extra as a Serializable and casts it to Symbology, so the sender
     * must store a serializable Symbology here.
     */
    public static final String EXTRA_SYMBOLOGY_OBJECT = "com.fenrozo.idengine.scanning.intent.extra.SYMBOLOGY_OBJECT";
    /**
     * ImageDataImpl reads this extra as a Parcelable and casts it to Bitmap.
     */
    public static final String EXTRA_IMAGE = "com.fenrozo.idengine.scanning.intent.extra.IMAGE";
    
}
