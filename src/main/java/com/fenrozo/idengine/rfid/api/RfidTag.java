package com.fenrozo.idengine.rfid.api;

import com.fenrozo.idengine.api.DeviceDataResponse;
import com.fenrozo.idengine.api.DeviceResponse;

/**
 * Represents an RFID tag read event.
 */
public interface RfidTag extends DeviceResponse, DeviceDataResponse {

    /**
     * Gets the data string of a tag that is read.
     */
    @Override
    public String getDataString();

    /**
     * Gets the RSSI of a tag that is read.
     */
    public int getRssi();

    /**
     * Gets the frequency of a tag that is read.
     */
    public int getFrequency();

    /**
     * Gets the tag id of a tag that is read.
     */
    public int getTagId();

    /**
     * Gets the read count of a tag that is read.
     */
    public int getReadCount();

    /**
     * Gets the antenna number of a tag that is read.
     */
    public int getAntennaNumber();

    /**
     * Gets the protocol of a tag that is read.
     */
    public RfidTagProtocol getTagProtocol();

    /**
     * Gets the timestamp of when a tag was read.
     */
    public long getReadTime();

}
