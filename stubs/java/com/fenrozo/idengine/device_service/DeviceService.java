/*
 * Holds three fixed devices and their settings in memory, keyed per device by "groupId/settingId",
 * so get and set only read and change those values and no hardware is touched. When START_SCAN is
 * set true, every read result (the held tags that pass the read filter, two fixed barcodes or one
 * beacon) is queued at once. The scan then stays open until SCAN_TIMEOUT milliseconds pass, when
 * that is above zero, or until START_SCAN is set false. WRITE_COMMAND changes only the held tags'
 * memory banks.
 */
package com.fenrozo.idengine.device_service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.fenrozo.idengine.api.Constants;
import com.fenrozo.idengine.api.Customizable;
import com.fenrozo.idengine.api.DeviceInfo;
import com.fenrozo.idengine.api.Setting;
import com.fenrozo.idengine.api.SettingGroup;
import com.fenrozo.idengine.barcode.api.BarcodeConstants;
import com.fenrozo.idengine.barcode.api.Symbology;
import com.fenrozo.idengine.barcode.internal.BarcodeInternalConstants;
import com.fenrozo.idengine.ble.internal.BleInternalConstants;
import com.fenrozo.idengine.internal.CustomizableImpl;
import com.fenrozo.idengine.internal.DeviceInfoImpl;
import com.fenrozo.idengine.internal.InternalUtilities;
import com.fenrozo.idengine.internal.SettingImpl;
import com.fenrozo.idengine.internal.SettingInfoImpl;
import com.fenrozo.idengine.internal.SettingParcel;
import com.fenrozo.idengine.internal.Status;
import com.fenrozo.idengine.internal.ipc.IDeviceService;
import com.fenrozo.idengine.internal.ipc.IDeviceServiceCallback;
import com.fenrozo.idengine.internal.ipc.ObjectHolder;
import com.fenrozo.idengine.rfid.api.Gen2MemoryBank;
import com.fenrozo.idengine.rfid.api.Gen2TagFilter;
import com.fenrozo.idengine.rfid.api.RfidConstants;
import com.fenrozo.idengine.rfid.internal.RfidInternalConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the handheld's Device Service (the real one runs in the IdEngine core package and
 * drives the device's hardware; it is not available here). It keeps an RFID reader, a barcode
 * scanner and a BLE adapter with their settings, answers IDeviceService calls from the values it
 * holds, and answers START_SCAN with the response intents that the client's response makers read,
 * built from the tags, barcodes and beacons it holds and the filters and banks set on it.
 * Callbacks and scan results are posted to the main looper, as a remote service's would arrive.
 */
public class DeviceService extends Service {
    public static final long RFID_READER_ID = 0x101;
    public static final long BARCODE_SCANNER_ID = 0x102;
    public static final long BLE_ADAPTER_ID = 0x103;

    /** An AEI rail tag (railcar) as the reader reports it: 128 bits as 32 hex digits. */
    public static final String ATA_TAG_DATA = "9B7C15478900B414A10000000000033F";

    private static final int FLAG_READONLY = 4;
    private static final int FLAG_COMMAND = 0x20;

    /** A Gen2 tag's four memory banks; the EPC bank holds the CRC, the PC and the EPC. */
    private static class Gen2Tag {
        final byte[][] banks = new byte[4][];

        Gen2Tag(String epc, String tid, String user, String reserved) {
            banks[0] = InternalUtilities.hexStringToBytes(reserved);
            banks[2] = InternalUtilities.hexStringToBytes(tid);
            banks[3] = InternalUtilities.hexStringToBytes(user);
            setEpc(InternalUtilities.hexStringToBytes(epc));
        }

        void setEpc(byte[] epc) {
            int pc = (epc.length / 2) << 11;
            byte[] bank = new byte[4 + epc.length];
            bank[2] = (byte) (pc >> 8);
            bank[3] = (byte) pc;
            System.arraycopy(epc, 0, bank, 4, epc.length);
            int crc = 0xFFFF;
            for (int i = 2; i < bank.length; i++) {
                crc ^= (bank[i] & 0xFF) << 8;
                for (int bit = 0; bit < 8; bit++) {
                    crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
                }
            }
            crc = ~crc & 0xFFFF;
            bank[0] = (byte) (crc >> 8);
            bank[1] = (byte) crc;
            banks[1] = bank;
        }

        byte[] getEpc() {
            byte[] epc = new byte[banks[1].length - 4];
            System.arraycopy(banks[1], 4, epc, 0, epc.length);
            return epc;
        }
    }

    private final Map<Long, DeviceInfoImpl> devices = new LinkedHashMap<>();
    private final Map<Long, Map<String, SettingInfoImpl>> settings = new LinkedHashMap<>();
    private final List<Gen2Tag> gen2Tags = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Each scanning device's end of scan, posted after SCAN_TIMEOUT when that is set. */
    private final Map<Long, Runnable> scanTimeouts = new LinkedHashMap<>();
    private IDeviceServiceCallback callback;
    private int nextTagId = 1;

    private final IDeviceService.Stub binder = new IDeviceService.Stub() {
        public void setCallback(IDeviceServiceCallback cb) {
            synchronized (DeviceService.this) {
                callback = cb;
            }
            post(new Runnable() {
                public void run() {
                    try {
                        IDeviceServiceCallback current = callback;
                        if (current != null) {
                            current.onDevicesAvailable(new ObjectHolder(getDevices()));
                        }
                    } catch (RemoteException ignored) {
                    }
                }
            });
        }

        public ObjectHolder get(long deviceId, long groupId, long settingId) {
            return new ObjectHolder(getValue(deviceId, groupId, settingId));
        }

        public ObjectHolder set(long deviceId, long groupId, long settingId, ObjectHolder value) {
            return new ObjectHolder(setValue(deviceId, groupId, settingId, value == null ? null : value.getObject()));
        }

        public ObjectHolder getChangesSince(long since, long deviceId) {
            return new ObjectHolder(getChanges(since, deviceId));
        }

        public ObjectHolder getCustomizable(long id) {
            return new ObjectHolder(CustomizableImpl.get(id));
        }
    };

    public DeviceService() {
        DeviceInfoImpl reader = addDevice("RFID Reader 1", RFID_READER_ID, Constants.DeviceTypes.RFID_READER);
        reader.manufacturer = "Fenrozo";
        reader.model = "IDR-100";
        reader.serial = "R0001";
        reader.firmwareVersion = "2.1.0";
        addScanSettings(RFID_READER_ID);
        put(RFID_READER_ID, Constants.SettingGroups.DEVICE_INFO, Constants.Settings.SERIAL_NUMBER, reader.serial, FLAG_READONLY, null);
        put(RFID_READER_ID, Constants.SettingGroups.DEVICE_INFO, Constants.Settings.FIRMWARE_VERSION, reader.firmwareVersion, FLAG_READONLY, null);
        put(RFID_READER_ID, Constants.SettingGroups.DEVICE, RfidConstants.Settings.REGION, RfidConstants.Regions.REGION_NA, 0, null);
        put(RFID_READER_ID, Constants.SettingGroups.DEVICE, RfidConstants.Settings.DUPLICATE_TAG_REPORTING, false, 0, null);
        put(RFID_READER_ID, RfidConstants.SettingGroups.RADIO, RfidConstants.Settings.READ_POWER, 27, 0, new SettingImpl.RangeImpl<>(10, 30));
        put(RFID_READER_ID, RfidConstants.SettingGroups.RADIO, RfidConstants.Settings.WRITE_POWER, 25, 0, new SettingImpl.RangeImpl<>(5, 27));
        put(RFID_READER_ID, RfidConstants.TagProtocols.PROTOCOL_GEN2, Constants.Settings.ENABLE, true, 0, null);
        put(RFID_READER_ID, RfidConstants.TagProtocols.PROTOCOL_ATA, Constants.Settings.ENABLE, true, 0, null);
        put(RFID_READER_ID, RfidConstants.SettingGroups.GEN2_READ_OPTIONS, RfidConstants.Settings.GEN2_SESSION, 1, 0,
                new SettingImpl.ChoiceImpl<>(RfidConstants.Gen2Sessions.S0, RfidConstants.Gen2Sessions.S1,
                        RfidConstants.Gen2Sessions.S2, RfidConstants.Gen2Sessions.S3));
        put(RFID_READER_ID, RfidConstants.SettingGroups.GEN2_READ_OPTIONS, RfidConstants.Settings.GEN2_QUERY_TARGET, RfidConstants.Gen2QueryTargets.TARGET_A, 0, null);
        put(RFID_READER_ID, RfidConstants.SettingGroups.GEN2_READ_OPTIONS, RfidConstants.Settings.GEN2_READ_SENSITIVITY, RfidConstants.Gen2ReadSensitivities.SENSITIVITY_MED, 0, null);
        put(RFID_READER_ID, RfidConstants.SettingGroups.GEN2_READ_MEMORY, RfidConstants.Settings.GEN2_READ_BANK, RfidConstants.Gen2MemoryBanks.MEM_BANK_NONE, 0, null);
        put(RFID_READER_ID, RfidConstants.SettingGroups.GEN2_READ_FILTER, Constants.Settings.ENABLE, false, 0, null);
        for (SettingGroup filter : new SettingGroup[] { RfidConstants.SettingGroups.GEN2_READ_FILTER, RfidConstants.SettingGroups.GEN2_WRITE_FILTER }) {
            put(RFID_READER_ID, filter, RfidConstants.Settings.MASK, "", 0, null);
            put(RFID_READER_ID, filter, RfidConstants.Settings.MASK_OFFSET, 32, 0, null);
            put(RFID_READER_ID, filter, RfidConstants.Settings.GEN2_BANK, RfidConstants.Gen2MemoryBanks.MEM_BANK_EPC, 0, null);
        }
        put(RFID_READER_ID, RfidConstants.SettingGroups.GEN2_WRITE_TAGS, RfidConstants.Settings.GEN2_BANK, RfidConstants.Gen2MemoryBanks.MEM_BANK_USER, 0, null);
        put(RFID_READER_ID, RfidConstants.SettingGroups.GEN2_WRITE_TAGS, RfidConstants.Settings.WORD_ADDRESS, 0, 0, null);
        put(RFID_READER_ID, RfidConstants.SettingGroups.GEN2_WRITE_TAGS, RfidConstants.Settings.WORDS, "", 0, null);
        put(RFID_READER_ID, RfidConstants.SettingGroups.GEN2_WRITE_TAGS, RfidConstants.Settings.WRITE_COMMAND, null, FLAG_COMMAND, null);
        for (Setting gpio : new Setting[] { Constants.GpioConstants.GPIO1, Constants.GpioConstants.GPIO2 }) {
            put(RFID_READER_ID, Constants.GpioConstants.GPIO, gpio, Constants.GpioConstants.GPIO_DISABLED, 0, null);
        }
        gen2Tags.add(new Gen2Tag("300833B2DDD9014000000001", "E2801130200020A1B2C30001", "0102030405060708", "0000000012345678"));
        gen2Tags.add(new Gen2Tag("300833B2DDD9014000000002", "E2801130200020A1B2C30002", "1112131415161718", "0000000087654321"));
        gen2Tags.add(new Gen2Tag("E20000172211010118905449", "E2003412013F0000", "", "0000000000000000"));

        addDevice("Barcode Scanner 1", BARCODE_SCANNER_ID, Constants.DeviceTypes.BARCODE_SCANNER);
        addScanSettings(BARCODE_SCANNER_ID);
        for (Symbology symbology : new Symbology[] { BarcodeConstants.Symbologies.SYMBOLOGY_CODE128,
                BarcodeConstants.Symbologies.SYMBOLOGY_EAN13, BarcodeConstants.Symbologies.SYMBOLOGY_QR }) {
            put(BARCODE_SCANNER_ID, symbology, Constants.Settings.ENABLE, true, 0, null);
        }
        put(BARCODE_SCANNER_ID, BarcodeConstants.Symbologies.SYMBOLOGY_UPCA, Constants.Settings.ENABLE, false, 0, null);
        for (SettingGroup beep : new SettingGroup[] { Constants.SettingGroups.BEEP_SUCCESS, Constants.SettingGroups.BEEP_FAIL }) {
            put(BARCODE_SCANNER_ID, beep, Constants.Settings.ENABLE, true, 0, null);
            put(BARCODE_SCANNER_ID, beep, Constants.Settings.URI, "file:///system/media/audio/beep.ogg", 0, null);
        }
        put(BARCODE_SCANNER_ID, Constants.SettingGroups.KBD_WEDGE, Constants.Settings.ENABLE, false, 0, null);
        put(BARCODE_SCANNER_ID, Constants.SettingGroups.KBD_WEDGE, Constants.Settings.PREFIX, "", 0, null);
        put(BARCODE_SCANNER_ID, Constants.SettingGroups.KBD_WEDGE, Constants.Settings.SUFFIX, "", 0, null);

        addDevice("BLE Adapter 1", BLE_ADAPTER_ID, Constants.DeviceTypes.BLE_ADAPTER);
        addScanSettings(BLE_ADAPTER_ID);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private DeviceInfoImpl addDevice(String name, long id, String type) {
        DeviceInfoImpl info = new DeviceInfoImpl(name, id, type);
        devices.put(id, info);
        settings.put(id, new LinkedHashMap<String, SettingInfoImpl>());
        put(id, Constants.SettingGroups.DEVICE_INFO, Constants.Settings.DEVICE_TYPE, type, FLAG_READONLY, null);
        return info;
    }

    private void addScanSettings(long deviceId) {
        put(deviceId, Constants.SettingGroups.DEVICE, Constants.Settings.ENABLE, true, 0, null);
        put(deviceId, Constants.SettingGroups.DEVICE, Constants.Settings.START_SCAN, false, 0, null);
        put(deviceId, Constants.SettingGroups.DEVICE, Constants.Settings.SCAN_TIMEOUT, 0, 0, null);
        put(deviceId, Constants.SettingGroups.DEVICE, Constants.Settings.BATCH_MODE, false, 0, null);
    }

    private void put(long deviceId, SettingGroup group, Setting setting, Object value, int flags, Setting.Type type) {
        settings.get(deviceId).put(key(group.getId(), setting.getId()), new SettingInfoImpl(group, setting, value, flags, type));
    }

    private static String key(long groupId, long settingId) {
        return groupId + "/" + settingId;
    }

    private synchronized ArrayList<DeviceInfo> getDevices() {
        return new ArrayList<DeviceInfo>(devices.values());
    }

    private synchronized SettingInfoImpl find(long deviceId, SettingGroup group, Setting setting) {
        return settings.get(deviceId).get(key(group.getId(), setting.getId()));
    }

    private Object valueOf(long deviceId, SettingGroup group, Setting setting) {
        return find(deviceId, group, setting).getCachedValue();
    }

    private synchronized Object getValue(long deviceId, long groupId, long settingId) {
        if (deviceId == 0 && groupId == com.fenrozo.idengine.internal.Constants.DEVICE_SERVICE.getId()
                && settingId == com.fenrozo.idengine.internal.Constants.DEVICES.getId()) {
            return getDevices();
        }
        Map<String, SettingInfoImpl> deviceSettings = settings.get(deviceId);
        if (deviceSettings == null) {
            return Constants.DeviceErrors.ERROR_NO_DEVICE;
        }
        SettingInfoImpl info = deviceSettings.get(key(groupId, settingId));
        return info == null ? Constants.DeviceErrors.ERROR_UNKNOWN_SETTING : info.getCachedValue();
    }

    private synchronized Object setValue(long deviceId, long groupId, long settingId, Object value) {
        if (deviceId == 0 && settingId == com.fenrozo.idengine.internal.Constants.DISCONNECT.getId()) {
            if (value == callback) {
                callback = null;
            }
            return com.fenrozo.idengine.internal.Constants.SUCCESS;
        }
        Map<String, SettingInfoImpl> deviceSettings = settings.get(deviceId);
        if (deviceSettings == null) {
            return Constants.DeviceErrors.ERROR_NO_DEVICE;
        }
        SettingInfoImpl info = deviceSettings.get(key(groupId, settingId));
        if (info == null) {
            return Constants.DeviceErrors.ERROR_UNKNOWN_SETTING;
        }
        if (info.hasFlag(FLAG_READONLY)) {
            return Constants.DeviceErrors.ERROR_NOT_SUPPORTED;
        }
        Status status = info.getValueLegalStatus(value);
        if (!com.fenrozo.idengine.internal.Constants.SUCCESS.equals(status)) {
            return status;
        }
        if (info.setting.equals(RfidConstants.Settings.WRITE_COMMAND)) {
            return writeGen2Tags();
        }
        info.setCachedValue(value);
        notifyChanged(deviceId, info);
        if (info.setting.equals(Constants.Settings.START_SCAN)) {
            if (Boolean.TRUE.equals(value)) {
                startScan(deviceId);
            } else {
                stopScan(deviceId, false);
            }
        }
        return com.fenrozo.idengine.internal.Constants.SUCCESS;
    }

    private synchronized ArrayList<SettingParcel> getChanges(long since, long deviceId) {
        ArrayList<SettingParcel> changes = new ArrayList<>();
        Map<String, SettingInfoImpl> deviceSettings = settings.get(deviceId);
        if (deviceSettings != null) {
            for (SettingInfoImpl info : deviceSettings.values()) {
                if (info.lastChange >= since) {
                    changes.add(new SettingParcel(info));
                }
            }
        }
        return changes;
    }

    /** Sends a changed setting to the client, as the service does for every change it makes. */
    private void notifyChanged(final long deviceId, SettingInfoImpl info) {
        final ArrayList<SettingParcel> changed = new ArrayList<>();
        changed.add(new SettingParcel(info));
        post(new Runnable() {
            public void run() {
                try {
                    IDeviceServiceCallback current = callback;
                    if (current != null) {
                        current.onSettingsChanged(deviceId, new ObjectHolder(changed));
                    }
                } catch (RemoteException ignored) {
                }
            }
        });
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    private void startScan(final long deviceId) {
        if (scanTimeouts.containsKey(deviceId)) {
            return;
        }
        if (!Boolean.TRUE.equals(valueOf(deviceId, Constants.SettingGroups.DEVICE, Constants.Settings.ENABLE))) {
            endScan(deviceId, true);
            return;
        }
        List<Intent> responses = new ArrayList<>();
        if (deviceId == RFID_READER_ID) {
            readRfidTags(responses);
        } else if (deviceId == BARCODE_SCANNER_ID) {
            responses.add(barcode("0123456789012", BarcodeConstants.Symbologies.SYMBOLOGY_EAN13));
            responses.add(barcode("https://example.com/item/42", BarcodeConstants.Symbologies.SYMBOLOGY_QR));
        } else {
            Intent beacon = response(BLE_ADAPTER_ID, BleInternalConstants.ACTION_BLE_BEACON_READ);
            beacon.putExtra(BleInternalConstants.EXTRA_BEACON_TYPE, "iBeacon");
            beacon.putExtra(BleInternalConstants.EXTRA_IDENTIFIERS, new String[] { "f7826da6-4fa2-4e98-8024-bc5b71e0893e", "100", "7" });
            beacon.putExtra(BleInternalConstants.EXTRA_RSSI, -61);
            beacon.putExtra(BleInternalConstants.EXTRA_READ_TIME, System.currentTimeMillis());
            responses.add(beacon);
        }
        for (final Intent intent : responses) {
            sendResponse(deviceId, intent);
        }
        int timeout = (Integer) valueOf(deviceId, Constants.SettingGroups.DEVICE, Constants.Settings.SCAN_TIMEOUT);
        Runnable end = new Runnable() {
            public void run() {
                endScan(deviceId, false);
            }
        };
        if (timeout > 0) {
            handler.postDelayed(end, timeout);
        }
        scanTimeouts.put(deviceId, end);
    }

    /** The service ends the scan itself: START_SCAN goes back to false, and the client is told. */
    private synchronized void endScan(long deviceId, boolean failed) {
        SettingInfoImpl scanning = find(deviceId, Constants.SettingGroups.DEVICE, Constants.Settings.START_SCAN);
        scanning.setCachedValue(false);
        notifyChanged(deviceId, scanning);
        stopScan(deviceId, failed);
    }

    /** Ends a scan with SCAN_STOPPED, or SCAN_FAILED when it could not start. */
    private void stopScan(long deviceId, boolean failed) {
        Runnable timeout = scanTimeouts.remove(deviceId);
        if (timeout != null) {
            handler.removeCallbacks(timeout);
        } else if (!failed) {
            return;
        }
        sendResponse(deviceId, response(deviceId, failed ? com.fenrozo.idengine.internal.Constants.ACTION_SCAN_FAILED
                : com.fenrozo.idengine.internal.Constants.ACTION_SCAN_STOPPED));
    }

    private void sendResponse(final long deviceId, final Intent intent) {
        post(new Runnable() {
            public void run() {
                try {
                    IDeviceServiceCallback current = callback;
                    if (current != null) {
                        current.onDeviceResponse(deviceId, intent);
                    }
                } catch (RemoteException ignored) {
                }
            }
        });
    }

    private Intent response(long deviceId, String action) {
        Intent intent = new Intent(action);
        intent.putExtra(com.fenrozo.idengine.internal.Constants.EXTRA_DEVICE_INFO, devices.get(deviceId));
        intent.putExtra(com.fenrozo.idengine.internal.Constants.EXTRA_DEVICE_ID, deviceId);
        return intent;
    }

    private Intent barcode(String data, Symbology symbology) {
        Intent intent = response(BARCODE_SCANNER_ID, BarcodeInternalConstants.ACTION_BARCODE_SCANNED);
        intent.putExtra(BarcodeInternalConstants.EXTRA_BARCODE, data);
        intent.putExtra(BarcodeInternalConstants.EXTRA_SYMBOLOGY_NAME, symbology.getName());
        intent.putExtra(BarcodeInternalConstants.EXTRA_SYMBOLOGY_OBJECT, (java.io.Serializable) symbology);
        return intent;
    }

    private boolean enabled(SettingGroup protocol) {
        return Boolean.TRUE.equals(valueOf(RFID_READER_ID, protocol, Constants.Settings.ENABLE));
    }

    private void readRfidTags(List<Intent> responses) {
        Gen2TagFilter filter = Boolean.TRUE.equals(valueOf(RFID_READER_ID, RfidConstants.SettingGroups.GEN2_READ_FILTER, Constants.Settings.ENABLE))
                ? filter(RfidConstants.SettingGroups.GEN2_READ_FILTER) : null;
        Gen2MemoryBank readBank = (Gen2MemoryBank) valueOf(RFID_READER_ID, RfidConstants.SettingGroups.GEN2_READ_MEMORY, RfidConstants.Settings.GEN2_READ_BANK);
        String[] memoryExtras = { RfidInternalConstants.EXTRA_RES_MEM, RfidInternalConstants.EXTRA_EPC_MEM,
                RfidInternalConstants.EXTRA_TID_MEM, RfidInternalConstants.EXTRA_USER_MEM };
        if (enabled(RfidConstants.TagProtocols.PROTOCOL_GEN2)) {
            for (Gen2Tag tag : gen2Tags) {
                if (filter != null && !matches(tag, filter)) {
                    continue;
                }
                Intent intent = tagRead(RfidConstants.TagProtocols.PROTOCOL_GEN2, tag.getEpc());
                if (readBank.getBankId() >= 0) {
                    intent.putExtra(memoryExtras[readBank.getBankId()], tag.banks[readBank.getBankId()].clone());
                }
                responses.add(intent);
            }
        }
        if (enabled(RfidConstants.TagProtocols.PROTOCOL_ATA)) {
            responses.add(tagRead(RfidConstants.TagProtocols.PROTOCOL_ATA, InternalUtilities.hexStringToBytes(ATA_TAG_DATA)));
        }
    }

    private Intent tagRead(Customizable protocol, byte[] data) {
        Intent intent = response(RFID_READER_ID, RfidInternalConstants.ACTION_RFID_TAG_READ);
        intent.putExtra(RfidInternalConstants.EXTRA_PROTOCOL, (java.io.Serializable) protocol);
        intent.putExtra(RfidInternalConstants.EXTRA_EPC_STRING, InternalUtilities.bytesToHexString(data, false).toUpperCase());
        intent.putExtra(RfidInternalConstants.EXTRA_EPC_BYTES, data);
        intent.putExtra(RfidInternalConstants.EXTRA_TAG_ID, nextTagId++);
        intent.putExtra(RfidInternalConstants.EXTRA_READ_COUNT, 1);
        intent.putExtra(RfidInternalConstants.EXTRA_READ_TIME, System.currentTimeMillis());
        intent.putExtra(RfidInternalConstants.EXTRA_RSSI, -50 - nextTagId);
        intent.putExtra(RfidInternalConstants.EXTRA_ANTENNA, 1);
        intent.putExtra(RfidInternalConstants.EXTRA_FREQUENCY, 915250);
        return intent;
    }

    private Gen2TagFilter filter(SettingGroup group) {
        return new Gen2TagFilter(false, (Gen2MemoryBank) valueOf(RFID_READER_ID, group, RfidConstants.Settings.GEN2_BANK),
                (Integer) valueOf(RFID_READER_ID, group, RfidConstants.Settings.MASK_OFFSET),
                (String) valueOf(RFID_READER_ID, group, RfidConstants.Settings.MASK));
    }

    /** True when the filter's mask equals the bits of the tag's bank from the filter's bit pointer. */
    private static boolean matches(Gen2Tag tag, Gen2TagFilter filter) {
        byte[] bank = tag.banks[filter.bank.getBankId()];
        for (int i = 0; i < filter.bitLength; i++) {
            int bit = filter.bitPointer + i;
            if (bit / 8 >= bank.length) {
                return false;
            }
            int tagBit = (bank[bit / 8] >> (7 - bit % 8)) & 1;
            int maskBit = (filter.mask[i / 8] >> (7 - i % 8)) & 1;
            if (tagBit != maskBit) {
                return false;
            }
        }
        return true;
    }

    /**
     * WRITE_COMMAND: writes the WORDS to every tag that the write filter selects. In the EPC
     * (MEM_EPC) the word address counts from the EPC's first word, and the EPC ends after the words.
     */
    private Object writeGen2Tags() {
        Gen2TagFilter filter = filter(RfidConstants.SettingGroups.GEN2_WRITE_FILTER);
        Gen2MemoryBank bank = (Gen2MemoryBank) valueOf(RFID_READER_ID, RfidConstants.SettingGroups.GEN2_WRITE_TAGS, RfidConstants.Settings.GEN2_BANK);
        int wordAddress = (Integer) valueOf(RFID_READER_ID, RfidConstants.SettingGroups.GEN2_WRITE_TAGS, RfidConstants.Settings.WORD_ADDRESS);
        byte[] words = InternalUtilities.hexStringToBytes((String) valueOf(RFID_READER_ID, RfidConstants.SettingGroups.GEN2_WRITE_TAGS, RfidConstants.Settings.WORDS));
        int written = 0;
        for (Gen2Tag tag : gen2Tags) {
            if (!matches(tag, filter)) {
                continue;
            }
            if (bank.equals(RfidConstants.Gen2MemoryBanks.MEM_EPC)) {
                byte[] epc = Arrays.copyOf(tag.getEpc(), wordAddress * 2 + words.length);
                System.arraycopy(words, 0, epc, wordAddress * 2, words.length);
                tag.setEpc(epc);
            } else {
                byte[] memory = tag.banks[bank.getBankId()];
                byte[] updated = new byte[Math.max(memory.length, wordAddress * 2 + words.length)];
                System.arraycopy(memory, 0, updated, 0, memory.length);
                System.arraycopy(words, 0, updated, wordAddress * 2, words.length);
                tag.banks[bank.getBankId()] = updated;
            }
            written++;
        }
        return written > 0 ? com.fenrozo.idengine.internal.Constants.SUCCESS : Constants.DeviceErrors.ERROR_GENERIC;
    }
}
