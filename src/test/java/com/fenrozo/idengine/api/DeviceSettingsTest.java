/*
 * Tests the settings API of devices opened through DeviceManager. It covers reading, writing and
 * discovering settings, the errors for bad values and unknown or read-only settings, and change
 * notices sent to other handles and managers. It also covers JSON export and import, and the typed
 * RfidReader, BarcodeScanner and GPIO settings.
 */
package com.fenrozo.idengine.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.fenrozo.idengine.barcode.api.BarcodeConstants;
import com.fenrozo.idengine.barcode.api.BarcodeScanner;
import com.fenrozo.idengine.rfid.api.RfidConstants;
import com.fenrozo.idengine.rfid.api.RfidReader;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceSettingsTest extends DeviceServiceTestBase {

    @Test
    public void readsChangesAndDiscoversSettings() throws Exception {
        DeviceManager manager = connect(null);
        DeviceInfo info = find(manager, Constants.DeviceTypes.RFID_READER);
        Device device = manager.openDevice(info);
        // Opening the same DeviceInfo twice gives a second handle. A change made through one
        // handle is reported to the other's callback.
        Device other = manager.openDevice(info);
        List<SettingInfo> changes = new ArrayList<>();
        other.setCallback(new DeviceCallback() {
            @Override
            public void onSettingsChanged(List<SettingInfo> settings) {
                changes.addAll(settings);
            }
        });

        // The Gen2 read filter starts disabled.
        assertEquals(Boolean.FALSE, device.getValue(RfidConstants.SettingGroups.GEN2_READ_FILTER, Constants.Settings.ENABLE));
        device.setValue(Constants.SettingGroups.DEVICE, Constants.Settings.BATCH_MODE, true);
        assertEquals(Boolean.TRUE, device.getValue(Constants.SettingGroups.DEVICE, Constants.Settings.BATCH_MODE));
        // The change notice is posted to the main looper, so it reaches changes only after idle().
        idle();
        // One setValue gives exactly one SettingInfo, and getCachedValue carries the new value.
        assertEquals(1, changes.size());
        assertEquals(Constants.Settings.BATCH_MODE, changes.get(0).getSetting());
        assertEquals(Boolean.TRUE, changes.get(0).getCachedValue());

        assertTrue(device.getSettingGroups().contains(RfidConstants.SettingGroups.RADIO));
        // Tag protocol names also serve as setting group names.
        assertTrue(device.getSettingGroups().contains(RfidConstants.TagProtocols.PROTOCOL_GEN2));
        assertTrue(device.getSettings(RfidConstants.SettingGroups.RADIO).contains(RfidConstants.Settings.WRITE_POWER));
        SettingInfo power = device.getSettingInfo(RfidConstants.SettingGroups.RADIO, RfidConstants.Settings.READ_POWER);
        // READ_POWER's type is a Setting.Range whose maximum of 30 matches getMaxReadPower below.
        assertEquals(30, ((Setting.Range) power.getType()).getMax());
        // An unknown setting gives null here. By contrast, getValue throws ERROR_UNKNOWN_SETTING,
        // and getValue with a default returns that default.
        assertNull(device.getSettingInfo(Constants.SettingGroups.KBD_WEDGE, Constants.Settings.PREFIX));

        // The string "27" is rejected for an integer range setting rather than converted, so the
        // error is ERROR_ILLEGAL_VALUE_TYPE.
        DeviceException wrongType = assertThrows(DeviceException.class,
                () -> device.setValue(RfidConstants.SettingGroups.RADIO, RfidConstants.Settings.READ_POWER, "27"));
        assertEquals(Constants.DeviceErrors.ERROR_ILLEGAL_VALUE_TYPE, wrongType.getDeviceError());
        // Writing SERIAL_NUMBER fails with ERROR_NOT_SUPPORTED, not a value error.
        DeviceException readOnly = assertThrows(DeviceException.class,
                () -> device.setValue(Constants.SettingGroups.DEVICE_INFO, Constants.Settings.SERIAL_NUMBER, "X"));
        assertEquals(Constants.DeviceErrors.ERROR_NOT_SUPPORTED, readOnly.getDeviceError());
        DeviceException unknown = assertThrows(DeviceException.class,
                () -> device.getValue(Constants.SettingGroups.KBD_WEDGE, Constants.Settings.PREFIX));
        assertEquals(Constants.DeviceErrors.ERROR_UNKNOWN_SETTING, unknown.getDeviceError());
        assertEquals("none", device.getValue(Constants.SettingGroups.KBD_WEDGE, Constants.Settings.PREFIX, "none"));
    }

    @Test
    public void aManagerMadeWhileConnectedPollsItsDevicesForChanges() throws Exception {
        DeviceManager first = connect(null);
        // Made after the first manager is connected, and given neither a callback nor an idle(),
        // yet find can list its devices.
        DeviceManager second = new DeviceManager(context);
        managers.add(second);
        Device device = second.openDevice(find(second, Constants.DeviceTypes.RFID_READER));
        // A copy-on-write list, because the polled notice can be added from a thread other than
        // the test's while the test reads it.
        List<SettingInfo> changes = new CopyOnWriteArrayList<>();
        device.setCallback(new DeviceCallback() {
            @Override
            public void onSettingsChanged(List<SettingInfo> settings) {
                changes.addAll(settings);
            }
        });
        // The change goes through the first manager, so the second can learn of it only from the
        // service.
        first.openDevice(device.getDeviceInfo()).setValue(Constants.SettingGroups.DEVICE, Constants.Settings.BATCH_MODE, true);
        // The service's own notice waits on the main looper; only the poll can bring the change.
        Thread.sleep(2500);
        // If no change came within the sleep, get(0) throws and the test fails. The poll must
        // therefore run within 2.5 seconds.
        assertEquals(Constants.Settings.BATCH_MODE, changes.get(0).getSetting());
    }

    @Test
    public void exportsAndImportsSettingsAsJson() throws Exception {
        DeviceManager manager = connect(null);
        RfidReader reader = manager.openRfidReader(find(manager, Constants.DeviceTypes.RFID_READER));
        reader.setReadPower(20);
        reader.setGen2QueryTarget(RfidConstants.Gen2QueryTargets.TARGET_B);
        String json = reader.exportSettingsToJson();
        // The export leaves out SERIAL_NUMBER, which the tests above show cannot be written.
        assertFalse(json.contains("SERIAL_NUMBER"));

        // The values are changed after the export, so the import shows that it restores 20 and
        // TARGET_B.
        reader.setReadPower(12);
        reader.setGen2QueryTarget(RfidConstants.Gen2QueryTargets.TARGET_DUAL);
        reader.importSettingsFromJson(json);
        assertEquals(20, reader.getReadPower());
        assertEquals(RfidConstants.Gen2QueryTargets.TARGET_B, reader.getGen2QueryTarget());
    }

    @Test
    public void configuresTheRfidReader() throws Exception {
        DeviceManager manager = connect(null);
        RfidReader reader = manager.openRfidReader(find(manager, Constants.DeviceTypes.RFID_READER));
        // For REGION_NA, read power ranges from 10 to 30 and write power from 5 to 27.
        assertEquals(RfidConstants.Regions.REGION_NA, reader.getRegion());
        assertEquals(10, reader.getMinReadPower());
        assertEquals(30, reader.getMaxReadPower());
        assertEquals(5, reader.getMinWritePower());
        assertEquals(27, reader.getMaxWritePower());
        // Both limits are inclusive: the maximum read power and the minimum write power are
        // accepted.
        reader.setReadPower(30);
        reader.setWritePower(5);
        assertEquals(30, reader.getReadPower());
        assertEquals(5, reader.getWritePower());
        // One above the maximum is a range error, ERROR_ILLEGAL_VALUE, not a type error.
        DeviceException tooHigh = assertThrows(DeviceException.class, () -> reader.setReadPower(31));
        assertEquals(Constants.DeviceErrors.ERROR_ILLEGAL_VALUE, tooHigh.getDeviceError());

        reader.setDuplicateReportingEnabled(true);
        assertTrue(reader.isDuplicateReportingEnabled());
        reader.setBatchMode(true);
        assertTrue(reader.isBatchMode());
        // Only the count of two supported protocols is compared, not the list's contents.
        assertEquals(List.of(RfidConstants.TagProtocols.PROTOCOL_GEN2, RfidConstants.TagProtocols.PROTOCOL_ATA).size(),
                reader.getSupportedProtocols().size());
        reader.setProtocolEnabled(RfidConstants.TagProtocols.PROTOCOL_ATA, false);
        assertFalse(reader.isProtocolEnabled(RfidConstants.TagProtocols.PROTOCOL_ATA));

        // Session S1 is the default.
        assertEquals(RfidConstants.Gen2Sessions.S1, reader.getSession());
        reader.setSession(RfidConstants.Gen2Sessions.S3);
        assertEquals(RfidConstants.Gen2Sessions.S3, reader.getSession());
        // A null session throws, but the test accepts any error code for it.
        assertThrows(DeviceException.class, () -> reader.setSession(null));
        reader.setGen2ReadSensitivity(RfidConstants.Gen2ReadSensitivities.SENSITIVITY_HIGH);
        assertEquals(RfidConstants.Gen2ReadSensitivities.SENSITIVITY_HIGH, reader.getGen2ReadSensitivity());
        // A null sensitivity gives ERROR_ILLEGAL_VALUE_TYPE.
        DeviceException notAChoice = assertThrows(DeviceException.class,
                () -> reader.setGen2ReadSensitivity(null));
        assertEquals(Constants.DeviceErrors.ERROR_ILLEGAL_VALUE_TYPE, notAChoice.getDeviceError());
        reader.setGen2ReadMemoryBank(RfidConstants.Gen2MemoryBanks.MEM_BANK_TID);
        assertEquals(RfidConstants.Gen2MemoryBanks.MEM_BANK_TID, reader.getGen2ReadMemoryBank());
    }

    @Test
    public void configuresTheBarcodeScanner() throws Exception {
        DeviceManager manager = connect(null);
        BarcodeScanner scanner = manager.openBarcodeScanner(find(manager, Constants.DeviceTypes.BARCODE_SCANNER));
        // The scanner starts enabled.
        assertTrue(scanner.isScannerEnabled());
        scanner.setScannerEnabled(false);
        assertFalse(scanner.isScannerEnabled());
        scanner.setBatchMode(true);
        assertTrue(scanner.isBatchMode());

        // Four symbologies are supported. UPCA starts disabled, and enabling it leaves AZTEC
        // disabled.
        assertEquals(4, scanner.getSupportedSymbologies().size());
        assertFalse(scanner.isSymbologyEnabled(BarcodeConstants.Symbologies.SYMBOLOGY_UPCA));
        scanner.setSymbologyEnabled(BarcodeConstants.Symbologies.SYMBOLOGY_UPCA, true);
        assertTrue(scanner.isSymbologyEnabled(BarcodeConstants.Symbologies.SYMBOLOGY_UPCA));
        assertFalse(scanner.isSymbologyEnabled(BarcodeConstants.Symbologies.SYMBOLOGY_AZTEC));

        scanner.setSuccessBeepEnabled(false);
        assertFalse(scanner.isSuccessBeepEnabled());
        scanner.setFailureBeepSound(Uri.parse("file:///beeps/fail.ogg"));
        // The sound Uri comes back with its string unchanged.
        assertEquals("file:///beeps/fail.ogg", scanner.getFailureBeepSound().toString());

        scanner.setKeyboardWedgeEnabled(true);
        scanner.setKeyboardWedgePrefix("[");
        // The newline in the suffix is kept as it is, as the check below shows.
        scanner.setKeyboardWedgeSuffix("]\n");
        assertTrue(scanner.isKeyboardWedgeEnabled());
        assertEquals("[", scanner.getKeyboardWedgePrefix());
        assertEquals("]\n", scanner.getKeyboardWedgeSuffix());
    }

    @Test
    public void setsGpioOnADeviceThatOffersIt() throws Exception {
        DeviceManager manager = connect(null);
        Device reader = manager.openDevice(find(manager, Constants.DeviceTypes.RFID_READER));
        Device scanner = manager.openDevice(find(manager, Constants.DeviceTypes.BARCODE_SCANNER));
        // The reader offers two GPIO settings. The scanner has none, and asking for its GPIO group
        // gives an empty list instead of an error.
        assertEquals(2, reader.getSettings(Constants.GpioConstants.GPIO).size());
        assertTrue(scanner.getSettings(Constants.GpioConstants.GPIO).isEmpty());

        reader.setValue(Constants.GpioConstants.GPIO, Constants.GpioConstants.GPIO2, Constants.GpioConstants.GPIO_OUTPUT_HI);
        assertEquals(Constants.GpioConstants.GPIO_OUTPUT_HI, reader.getValue(Constants.GpioConstants.GPIO, Constants.GpioConstants.GPIO2));
        // GPIO1 keeps its GPIO_DISABLED default after GPIO2 is set.
        assertEquals(Constants.GpioConstants.GPIO_DISABLED, reader.getValue(Constants.GpioConstants.GPIO, Constants.GpioConstants.GPIO1));
        // A Gen2 session value is not one of the GPIO values, and the test expects
        // ERROR_ILLEGAL_VALUE here, not ERROR_ILLEGAL_VALUE_TYPE.
        DeviceException illegal = assertThrows(DeviceException.class, () -> reader.setValue(Constants.GpioConstants.GPIO,
                Constants.GpioConstants.GPIO1, RfidConstants.Gen2Sessions.S0));
        assertEquals(Constants.DeviceErrors.ERROR_ILLEGAL_VALUE, illegal.getDeviceError());
    }
}
