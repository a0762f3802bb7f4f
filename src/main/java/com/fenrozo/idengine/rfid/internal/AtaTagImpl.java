/*
 * Wraps an ATA tag-read intent, reading its data as text and bytes from the same EPC extras Gen2
 * tags use, and decodes that text into an AEI record when asked.
 */
package com.fenrozo.idengine.rfid.internal;

import android.content.Intent;

import com.fenrozo.idengine.rfid.aei.AeiTag;
import com.fenrozo.idengine.rfid.api.AtaTag;

/**
 * Raw tag data description.
 */
public class AtaTagImpl extends RfidTagImpl implements AtaTag {

    /**
     * Constructor.
     *
     * @param intent The intent carrying the response data.
     */
    public AtaTagImpl(Intent intent) {
        super(intent);
        // An absent EPC string extra stops construction with a RuntimeException, so an existing
        // object always had one at creation.
        if (getDataString() == null) {
            throw new RuntimeException("No EPC string found!");
        }
    }

    @Override
    public String getDataString() {
        return intent.getStringExtra(
                RfidInternalConstants.EXTRA_EPC_STRING);
    }

    @Override
    public byte[] getDataBytes() {
        return intent.getByteArrayExtra(
                RfidInternalConstants.EXTRA_EPC_BYTES);
    }

    @Override
    public AeiTag getAeiTag() throws IllegalArgumentException {
        // An IllegalArgumentException from the decoder reaches the caller unchanged.
        return AeiTag.decodeTagData(getDataString());
    }

    @Override
    public String toString() {
        return "EPC:" + getDataString() + " ID:" + getTagId() + " count:" + getReadCount();
    }
}
