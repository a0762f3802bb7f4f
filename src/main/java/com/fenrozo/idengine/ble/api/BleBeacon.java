package com.fenrozo.idengine.ble.api;

import com.fenrozo.idengine.api.DeviceDataResponse;
import com.fenrozo.idengine.api.DeviceResponse;

/**
 * Class represents BLE (Bluetooth low energy) Beacon.
 */
public interface BleBeacon extends DeviceResponse, DeviceDataResponse {

    /**
     * Returns the received signal strength (RSSI) of the beacon.
     */
    public int getRssi();

    /**
     * Returns the time that the beacon was read, in milliseconds using the system clock.
     */
    public long getReadTime();

}
