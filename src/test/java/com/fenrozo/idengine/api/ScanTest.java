/*
 * Exercises scanning through the device-service API: each test connects through the base class,
 * opens a reader, barcode scanner or BLE adapter found by its device type, attaches a Responses
 * callback and inspects what has arrived once idle() returns. Responses keeps every callback in
 * arrival order, so assertions on position, such as the first tag or the third EPC, depend on the
 * order the service reports in. The RFID tests cover memory-bank reads, the per-scan timeout, read
 * filters, and writes that persist into later scans. The last two tests cover barcode and BLE
 * beacon data and a scan on a disabled scanner.
 */
package com.fenrozo.idengine.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenrozo.idengine.barcode.api.BarcodeConstants;
import com.fenrozo.idengine.barcode.api.BarcodeData;
import com.fenrozo.idengine.barcode.api.BarcodeScanner;
import com.fenrozo.idengine.ble.api.BleBeacon;
import com.fenrozo.idengine.device_service.DeviceService;
import com.fenrozo.idengine.internal.InternalUtilities;
import com.fenrozo.idengine.rfid.aei.Railcar;
import com.fenrozo.idengine.rfid.api.AtaTag;
import com.fenrozo.idengine.rfid.api.Gen2Tag;
import com.fenrozo.idengine.rfid.api.Gen2TagFilter;
import com.fenrozo.idengine.rfid.api.RfidConstants;
import com.fenrozo.idengine.rfid.api.RfidReader;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class ScanTest extends DeviceServiceTestBase {

    /**
     * Collects every DeviceResponse the device sends, in order; the class never clears received
     * itself, so a test that reuses one instance across scans sees all of them unless it clears
     * the list.
     */
    static class Responses extends DeviceCallback {
        final List<DeviceResponse> received = new ArrayList<>();

        @Override
        public void onDeviceResponse(DeviceResponse response) {
            received.add(response);
        }

        <T> List<T> of(Class<T> type) {
            List<T> matching = new ArrayList<>();
            for (DeviceResponse response : received) {
                if (type.isInstance(response)) {
                    matching.add(type.cast(response));
                }
            }
            return matching;
        }

        /**
         * Maps each Gen2Tag, in arrival order, to its EPC string; ATA tags and all other responses
         * are skipped.
         */
        List<String> epcs() {
            List<String> epcs = new ArrayList<>();
            for (Gen2Tag tag : of(Gen2Tag.class)) {
                epcs.add(tag.getEpcString());
            }
            return epcs;
        }
    }

    /**
     * Connects with no options and opens the reader that find returns for the RFID-reader type,
     * then hooks up the callback before any scan starts so that no response is missed.
     */
    RfidReader openReader(Responses responses) throws DeviceException {
        DeviceManager manager = connect(null);
        RfidReader reader = manager.openRfidReader(find(manager, Constants.DeviceTypes.RFID_READER));
        reader.setCallback(responses);
        return reader;
    }

    @Test
    public void rfidScanReportsTagsUntilStopped() throws Exception {
        Responses responses = new Responses();
        RfidReader reader = openReader(responses);
        // With the user bank selected each Gen2Tag carries user memory; TID is not requested,
        // hence the null TID below.
        reader.setGen2ReadMemoryBank(RfidConstants.Gen2MemoryBanks.MEM_BANK_USER);
        reader.startScan();
        assertTrue(reader.isScanning());
        // With no timeout the scan is still running here: the three Gen2 EPCs and one ATA tag have
        // been reported, but no stop response has come yet.
        idle();
        assertEquals(List.of("300833B2DDD9014000000001", "300833B2DDD9014000000002", "E20000172211010118905449"), responses.epcs());
        Gen2Tag first = responses.of(Gen2Tag.class).get(0);
        assertArrayEquals(InternalUtilities.hexStringToBytes("0102030405060708"), first.getUserMemory());
        assertNull(first.getTidMemory());
        assertEquals(RfidConstants.TagProtocols.PROTOCOL_GEN2, first.getTagProtocol());
        AtaTag ata = responses.of(AtaTag.class).get(0);
        assertEquals(DeviceService.ATA_TAG_DATA, ata.getDataString());
        assertEquals(123456, ((Railcar) ata.getAeiTag()).getCarNumber());
        assertTrue(responses.of(ScanStoppedResponse.class).isEmpty());

        // Stopping clears isScanning and produces exactly one ScanStoppedResponse.
        reader.stopScan();
        idle();
        assertFalse(reader.isScanning());
        assertEquals(1, responses.of(ScanStoppedResponse.class).size());
    }

    @Test
    public void rfidScanEndsAfterItsTimeout() throws Exception {
        Responses responses = new Responses();
        RfidReader reader = openReader(responses);
        // With Gen2 disabled only the ATA tag is reported, so there is a single AtaTag and no
        // Gen2Tag.
        reader.setProtocolEnabled(RfidConstants.TagProtocols.PROTOCOL_GEN2, false);
        // The timeout is in seconds: 1.9 s of main-looper time after idle() the scan still runs,
        // and 0.2 s more (2.1 s in all) ends it with a single stop response.
        reader.startScan(2);
        assertEquals(2, reader.getScanTimeout());
        idle();
        assertEquals(1, responses.of(AtaTag.class).size());
        assertTrue(responses.of(Gen2Tag.class).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(reader.isScanning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, responses.of(ScanStoppedResponse.class).size());
        assertFalse(reader.isScanning());
    }

    @Test
    public void readFilterSelectsTheTagsReported() throws Exception {
        Responses responses = new Responses();
        RfidReader reader = openReader(responses);
        // Matches the whole 96-bit TID starting at bit 0; only the second tag's TID equals this
        // mask, so it alone is reported.
        Gen2TagFilter filter = new Gen2TagFilter(false, RfidConstants.Gen2MemoryBanks.MEM_BANK_TID, 0, 96,
                InternalUtilities.hexStringToBytes("E2801130200020A1B2C30002"));
        // getMaskString gives lowercase hex with a 0x prefix.
        assertEquals("0xe2801130200020a1b2c30002", filter.getMaskString());
        reader.setGen2ReadFilter(filter);
        Gen2TagFilter read = reader.getGen2ReadFilter();
        assertEquals(RfidConstants.Gen2MemoryBanks.MEM_BANK_TID, read.bank);
        assertEquals(96, read.bitLength);
        reader.startScan();
        idle();
        assertEquals(List.of("300833B2DDD9014000000002"), responses.epcs());

        // A four-bit mask given as a 0b string at EPC-bank bit 32, where the EPC begins after the
        // CRC and PC words: 0011 matches the leading hex digit 3 of the first two EPCs but not the
        // E of the third.
        reader.setGen2ReadFilter(new Gen2TagFilter(false, RfidConstants.Gen2MemoryBanks.MEM_BANK_EPC, 32, "0b0011"));
        reader.stopScan();
        // The restarted scan is the one that runs under the new filter.
        reader.startScan();
        idle();
        // received was not cleared, so the 3 is the one EPC from the first scan plus the two that
        // pass the new filter.
        assertEquals(3, responses.epcs().size());

        // Passing null removes the filter, and the getter then returns null.
        reader.setGen2ReadFilter(null);
        assertNull(reader.getGen2ReadFilter());
        // The mask string keeps only bitLength bits: 16 of the 32 bits supplied give 0x3008.
        assertEquals("0x3008", new Gen2TagFilter(false, RfidConstants.Gen2MemoryBanks.MEM_BANK_EPC, 32, 16,
                InternalUtilities.hexStringToBytes("300833B2")).getMaskString());
    }

    @Test
    public void writesAreSeenInTheNextScan() throws Exception {
        Responses responses = new Responses();
        RfidReader reader = openReader(responses);
        reader.setGen2ReadMemoryBank(RfidConstants.Gen2MemoryBanks.MEM_BANK_USER);
        reader.startScan();
        idle();
        reader.stopScan();
        Gen2Tag first = responses.of(Gen2Tag.class).get(0);
        Gen2Tag second = responses.of(Gen2Tag.class).get(1);
        Gen2Tag third = responses.of(Gen2Tag.class).get(2);
        // The offset counts 16-bit words: word 1 is bytes 2 and 3, so ABCD turns 0102030405060708
        // into 0102ABCD05060708, as checked below.
        reader.writeGen2Tag(new Gen2TagFilter(first), RfidConstants.Gen2MemoryBanks.MEM_BANK_USER, 1, InternalUtilities.hexStringToBytes("ABCD"));
        // An EPC can be rewritten through the tag itself or through a filter built from it, and to
        // a new length: 12 bytes here, 4 in the next call.
        reader.writeGen2TagEpc(second, InternalUtilities.hexStringToBytes("112233445566778899AABBCC"));
        reader.writeGen2TagEpc(new Gen2TagFilter(third), InternalUtilities.hexStringToBytes("DDEEFF00"));
        // Cleared so that the next scan's EPCs are checked on their own, still in the original
        // reporting order.
        responses.received.clear();
        reader.startScan();
        idle();
        assertEquals(List.of("300833B2DDD9014000000001", "112233445566778899AABBCC", "DDEEFF00"), responses.epcs());
        assertArrayEquals(InternalUtilities.hexStringToBytes("0102ABCD05060708"), responses.of(Gen2Tag.class).get(0).getUserMemory());
    }

    @Test
    public void barcodeAndBleScansReportTheirData() throws Exception {
        // A barcode scanner and a BLE adapter, each with its own Responses, so each list holds
        // only its own device's data.
        DeviceManager manager = connect(null);
        BarcodeScanner scanner = manager.openBarcodeScanner(find(manager, Constants.DeviceTypes.BARCODE_SCANNER));
        Device ble = manager.openDevice(find(manager, Constants.DeviceTypes.BLE_ADAPTER));
        Responses barcodes = new Responses();
        Responses beacons = new Responses();
        scanner.setCallback(barcodes);
        ble.setCallback(beacons);

        scanner.startScan(1);
        assertEquals(1, scanner.getScanTimeout());
        // The BLE adapter is opened as a plain Device and started through the generic START_SCAN
        // device setting rather than a typed scan call.
        ble.setValue(Constants.SettingGroups.DEVICE, Constants.Settings.START_SCAN, true);
        idle();
        BarcodeData ean = barcodes.of(BarcodeData.class).get(0);
        assertEquals("0123456789012", ean.getBarcode());
        assertEquals(BarcodeConstants.Symbologies.SYMBOLOGY_EAN13, ean.getSymbology());
        assertEquals("EAN-13", ean.getDataSubType());
        BleBeacon beacon = beacons.of(BleBeacon.class).get(0);
        assertEquals("iBeacon", beacon.getDataSubType());
        // Only the tail of the beacon's data string is checked: it ends with the numbers 100 and
        // 7, each preceded by a space.
        assertTrue(beacon.getDataString().endsWith(" 100 7"));
        assertEquals(-61, beacon.getRssi());
    }

    @Test
    public void scanOnADisabledDeviceFails() throws Exception {
        DeviceManager manager = connect(null);
        BarcodeScanner scanner = manager.openBarcodeScanner(find(manager, Constants.DeviceTypes.BARCODE_SCANNER));
        Responses responses = new Responses();
        scanner.setCallback(responses);
        // With the scanner disabled, startScan does not throw; the callback instead gets exactly
        // one ScanFailedResponse and no barcode data.
        scanner.setScannerEnabled(false);
        scanner.startScan();
        idle();
        assertEquals(1, responses.of(ScanFailedResponse.class).size());
        assertTrue(responses.of(BarcodeData.class).isEmpty());
    }
}
