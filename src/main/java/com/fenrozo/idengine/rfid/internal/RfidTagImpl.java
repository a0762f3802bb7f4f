/*
 * Exposes the fields common to every RFID tag read by reading each one from the intent's extras on
 * every call, with nothing cached. Subclasses add protocol-specific getters over the same intent.
 */
package com.fenrozo.idengine.rfid.internal;

import android.content.Intent;

import com.fenrozo.idengine.api.Constants;
import com.fenrozo.idengine.internal.DeviceResponseImpl;
import com.fenrozo.idengine.rfid.api.RfidTag;
import com.fenrozo.idengine.rfid.api.RfidTagProtocol;

/**
 * Raw tag data description.
 */
public class RfidTagImpl extends DeviceResponseImpl implements RfidTag {

    /**
     * Constructor.
     *
     * @param intent The intent carrying the response data.
     */
    public RfidTagImpl(Intent intent) {
        super(intent);
        // The protocol is read once here so an extra of the wrong type fails construction with a
        // ClassCastException instead of failing later.
        getTagProtocol();
    }

    @Override
    public String getDataString() {
        return intent.getStringExtra(
                RfidInternalConstants.EXTRA_EPC_STRING);
    }

    @Override
    public String getDataSubType() {
        // Throws NullPointerException when the intent carries no protocol extra.
        return getTagProtocol().getDescription();
    }

    @Override
    public String getDataType() {
        return Constants.DeviceDataTypes.RFID_TAG;
    }

    @Override
    public RfidTagProtocol getTagProtocol() {
        return (RfidTagProtocol)intent.getSerializableExtra(
                RfidInternalConstants.EXTRA_PROTOCOL);
    }

    @Override
    public int getTagId() {
        // Missing numeric extras read as 0, so a result of 0 cannot be told apart from an absent
        // value.
        return intent.getIntExtra(RfidInternalConstants.EXTRA_TAG_ID, 0);
    }

    @Override
    public int getFrequency() {
        return intent.getIntExtra(RfidInternalConstants.EXTRA_FREQUENCY, 0);
    }

    @Override
    public int getReadCount() {
        return intent.getIntExtra(RfidInternalConstants.EXTRA_READ_COUNT, 0);
    }

    @Override
    public long getReadTime() {
        return intent.getLongExtra(RfidInternalConstants.EXTRA_READ_TIME, 0);
    }

    @Override
    public int getRssi() {
        return intent.getIntExtra(RfidInternalConstants.EXTRA_RSSI, 0);
    }

    @Override
    public int getAntennaNumber() {
        return intent.getIntExtra(RfidInternalConstants.EXTRA_ANTENNA, 0);
    }
}
