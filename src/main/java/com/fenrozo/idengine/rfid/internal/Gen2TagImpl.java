/*
 * Wraps a Gen2 tag-read intent and refuses to build one whose EPC string extra is absent. It
 * returns the EPC and the EPC, TID, user and reserved memory bank contents as byte arrays read
 * straight from the intent extras on each call. An optional sensor reading changes what toString
 * prints.
 */
package com.fenrozo.idengine.rfid.internal;

import android.content.Intent;

import com.fenrozo.idengine.rfid.api.Gen2Tag;

/**
 * Gen 2 RFID tag description.
 */
public class Gen2TagImpl extends RfidTagImpl implements Gen2Tag {

    /**
     * Constructor.
     *
     * @param intent The intent carrying the response data.
     */
    public Gen2TagImpl(Intent intent) {
        super(intent);
        // Without an EPC string the constructor throws, so no instance exists lacking one.
        if (getEpcString() == null) {
            throw new RuntimeException("No EPC string found!");
        }
    }

    @Override
    public String getEpcString() {
        return intent.getStringExtra(
                RfidInternalConstants.EXTRA_EPC_STRING);
    }

    @Override
    public byte[] getEpcBytes() {
        return intent.getByteArrayExtra(
                RfidInternalConstants.EXTRA_EPC_BYTES);
    }

    @Override
    public byte[] getEpcMemory() {
        return intent.getByteArrayExtra(
                RfidInternalConstants.EXTRA_EPC_MEM);
    }

    @Override
    public byte[] getTidMemory() {
        return intent.getByteArrayExtra(
                RfidInternalConstants.EXTRA_TID_MEM);
    }

    @Override
    public byte[] getUserMemory() {
        return intent.getByteArrayExtra(
                RfidInternalConstants.EXTRA_USER_MEM);
    }

    @Override
    public byte[] getReservedMemory() {
        return intent.getByteArrayExtra(
                RfidInternalConstants.EXTRA_RES_MEM);
    }

    @Override
    public Integer getSensorValue() {
        // Integer.MIN_VALUE serves as the default for a missing extra and is mapped to null, so a
        // reader that truly sends MIN_VALUE also yields null.
        int value = intent.getIntExtra(
                RfidInternalConstants.EXTRA_SENSOR_VALUE, Integer.MIN_VALUE);
        if (value == Integer.MIN_VALUE) {
            return null;
        }
        return value;
    }

    @Override
    public String toString() {
        String epcString = getEpcString();
        Integer sensorValue = getSensorValue();
        // With a sensor value the text shows it in place of the read count, e.g. sensor 42 gives
        // "... ID:3 sensor:42".
        if (sensorValue != null) {
            return "EPC:" + epcString + " ID:" + getTagId() + " sensor:" + sensorValue;
        }
        return "EPC:" + epcString + " ID:" + getTagId() + " count:" + getReadCount();
    }
}
