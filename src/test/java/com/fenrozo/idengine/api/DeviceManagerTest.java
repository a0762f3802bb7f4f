/*
 * Tests DeviceManager against the DeviceService that DeviceServiceTestBase binds: connecting and
 * listing devices, failing to bind, opening and closing devices by type, and starting a device's
 * settings activity. Recorder keeps every callback in arrival order, so one assertEquals checks
 * both which events came and in what order. Most tests get their manager from connect, which idles
 * the main looper so the connection callbacks have already run. Every manager goes into the base's
 * managers list, which is disconnected after each test.
 */
package com.fenrozo.idengine.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenrozo.idengine.barcode.api.BarcodeScanner;
import com.fenrozo.idengine.rfid.api.RfidConstants;
import com.fenrozo.idengine.rfid.api.RfidReader;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagerTest extends DeviceServiceTestBase {

    /**
     * Stores a Boolean for onConnected, a DeviceError for onError and a list of names for
     * onDevicesAvailable in one mixed list. One equality check then covers both the kinds of event
     * and their order.
     */
    static class Recorder extends DeviceManager.ApiCallback {
        final List<Object> events = new ArrayList<>();

        @Override
        public void onConnected(boolean connected) {
            events.add(connected);
        }

        @Override
        public void onError(DeviceError error) {
            events.add(error);
        }

        @Override
        public void onDevicesAvailable(List<DeviceInfo> devices) {
            // Keeps only names, not DeviceInfo objects, so a test can write its expected list as
            // plain strings.
            List<String> names = new ArrayList<>();
            for (DeviceInfo info : devices) {
                names.add(info.getName());
            }
            events.add(names);
        }
    }

    @Test
    public void connectsAndListsTheAvailableDevices() {
        Recorder recorder = new Recorder();
        DeviceManager manager = connect(recorder);
        assertTrue(manager.isConnected());
        List<String> names = List.of("BLE Adapter 1", "Barcode Scanner 1", "RFID Reader 1");
        // Connection is reported before the device list, giving [true, [BLE Adapter 1, Barcode
        // Scanner 1, RFID Reader 1]].
        assertEquals(List.of(true, names), recorder.events);
        assertEquals(3, manager.getAvailableDevices().size());
        // Index 2 follows the list order above, so the third entry is the RFID reader.
        assertEquals("RFID Reader", manager.getAvailableDevices().get(2).getDeviceType());

        manager.disconnect();
        assertFalse(manager.isConnected());
        // Disconnecting empties the available list rather than leaving the old devices in it.
        assertTrue(manager.getAvailableDevices().isEmpty());
    }

    @Test
    public void reportsNoServiceWhenNothingAnswers() {
        // Makes bindService for SERVICE fail, so the manager cannot reach any service.
        shadowOf(context).declareComponentUnbindable(SERVICE);
        DeviceManager manager = new DeviceManager(context);
        managers.add(manager);
        Recorder recorder = new Recorder();
        manager.setCallback(recorder);
        // No idle() runs before this check, so the error must reach the callback during
        // setCallback itself.
        assertEquals(List.of(Constants.DeviceErrors.ERROR_NO_SERVICE), recorder.events);
        assertFalse(manager.isConnected());
    }

    @Test
    public void opensAndClosesDevicesByType() throws DeviceException {
        // A null callback is accepted; this test only uses return values.
        DeviceManager manager = connect(null);
        DeviceInfo readerInfo = find(manager, Constants.DeviceTypes.RFID_READER);
        DeviceInfo scannerInfo = find(manager, Constants.DeviceTypes.BARCODE_SCANNER);

        RfidReader reader = manager.openRfidReader(readerInfo);
        BarcodeScanner scanner = manager.openBarcodeScanner(scannerInfo);
        Device ble = manager.openDevice(find(manager, Constants.DeviceTypes.BLE_ADAPTER));
        assertTrue(reader.isAvailable());
        assertSame(scannerInfo, scanner.getDeviceInfo());
        assertEquals(3, manager.getOpenDevices().size());

        // The wrong device type gives a DeviceException carrying the RFID-specific error code.
        DeviceException notReader = assertThrows(DeviceException.class, () -> manager.openRfidReader(scannerInfo));
        assertEquals(RfidConstants.RfidErrors.ERROR_NOT_AN_RFID_READER, notReader.getDeviceError());
        // Unlike the line above, opening a scanner from reader info is expected to fail with an
        // unchecked exception.
        assertThrows(RuntimeException.class, () -> manager.openBarcodeScanner(readerInfo));

        // Closing one device leaves the other two open, so the open count drops from 3 to 2. Calls
        // on the closed device throw ERROR_DEVICE_CLOSED instead of returning a value.
        ble.close();
        assertFalse(ble.isAvailable());
        DeviceException closed = assertThrows(DeviceException.class, () -> ble.getValue(Constants.SettingGroups.DEVICE, Constants.Settings.ENABLE));
        assertEquals(Constants.DeviceErrors.ERROR_DEVICE_CLOSED, closed.getDeviceError());
        assertEquals(2, manager.getOpenDevices().size());

        // Disconnecting also closes the devices still open. Any later open fails with
        // ERROR_NOT_CONNECTED.
        manager.disconnect();
        assertTrue(reader.isClosed());
        DeviceException notConnected = assertThrows(DeviceException.class, () -> manager.openDevice(readerInfo));
        assertEquals(Constants.DeviceErrors.ERROR_NOT_CONNECTED, notConnected.getDeviceError());
    }

    @Test
    public void startsTheSettingsActivityForTheDevice() throws DeviceException {
        DeviceManager manager = connect(null);
        Device reader = manager.openDevice(find(manager, Constants.DeviceTypes.RFID_READER));
        reader.startDeviceSettingsActivity();
        // Robolectric records activities started from the context instead of launching them.
        Intent started = shadowOf(context).getNextStartedActivity();
        // The default of 0 means a missing extra passes only if the device id happens to be 0.
        assertEquals(reader.getDeviceInfo().getId(), started.getLongExtra("com.fenrozo.idengine.intent.extra.DEVICE_ID", 0));
    }
}
