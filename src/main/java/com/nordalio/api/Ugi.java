package com.nordalio.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK's singleton: it follows the app's activities, owns the connection to the reader through
 * its ByteProtocolHandler, and tells listeners of connection and inventory changes.
 *
 * The byte protocol between Ugi and the reader, the same both ways:
 *   0xA5, length (of command and payload), command, payload, checksum (command and payload bytes summed, low 8 bits)
 * Numbers of more than one byte are big-endian. Host to reader:
 *   0x01 GET_INFO
 *   0x02 GET_BATTERY
 *   0x03 START_INVENTORY    power (dBm), select bank, select bit offset (2 bytes), select mask bit length, mask bytes,
 *                           user bytes to read, per-read words (0 to 2), then the bank and word offset of each
 *   0x04 STOP_INVENTORY
 * Reader to host:
 *   0x81 INFO               serial number (4 bytes), firmware major, minor, build, flags (bit 0: can inventory in the
 *                           background), then the firmware version the reader requires (ASCII, empty for none)
 *   0x82 BATTERY            flags (bit 0 on charger, 1 charging, 2 can charge, 3 hot, 4 warm, 5 degraded, 6 can scan),
 *                           percent charged, then health (ASCII)
 *   0x83 INVENTORY_STARTED
 *   0x84 INVENTORY_STOPPED  result
 *   0x85 TAG_READ           EPC length, EPC, TID length, TID, user length, user bytes, per-read words, each 2 bytes
 */
public class Ugi {
    private static final String TAG = "Ugi";
    private static final Ugi singleton = new Ugi();

    /** How often reportConnectionStateAndBatteryInfoPeriodically reports, in milliseconds. */
    private static final int REPORT_INTERVAL_MS = 1000;

    private static final int PACKET_START = 0xA5;
    static final int GET_INFO = 0x01;
    static final int GET_BATTERY = 0x02;
    static final int START_INVENTORY = 0x03;
    static final int STOP_INVENTORY = 0x04;
    private static final int INFO = 0x81;
    private static final int BATTERY = 0x82;
    private static final int INVENTORY_STARTED = 0x83;
    private static final int INVENTORY_STOPPED = 0x84;
    private static final int TAG_READ = 0x85;

    public enum ConnectionStates {
        NOT_CONNECTED, CONNECTING, CONNECTED
    }

    public enum OngoingOperations {
        INACTIVE, INVENTORY
    }

    /** How a firmware update compares with the connected reader; TABLE is indexed by the check's code. */
    public enum CompatibilityValues {
        INVALID, INCOMPATIBLE, NEWER_VERSION, SAME_VERSION, OLDER_VERSION;

        public static final CompatibilityValues[] TABLE = values();
    }

    public enum GrokkerPasswordReturnValues {
        SUCCESS, WRONG_PASSWORD, ERROR
    }

    /** The reader's battery, as the reader reports it. */
    public static class BatteryInfo {
        public boolean canScan;
        public boolean onCharger;
        public boolean isCharging;
        public boolean canCharge;
        public boolean batteryHot;
        public boolean batteryWarm;
        public boolean batteryDegraded;
        public int percentCharged;
        public String health;
    }

    /** The transport to the reader (UgiUsb's); Ugi opens it while the app is active. */
    public interface ByteProtocolHandler {
        void exit();
        void reset(boolean fullScale);
        void open();
        void reopen();
        void close();
        int getProtocolDelayMS();
        void setSubsequentReadTimeout(boolean millisecondsOrChunks);
        int send(byte[] data);
        boolean isSending();
        int getMSForBytes(int bytesReceived);
        void abortSend();
        String getConnectionDesc();
        void init();
        long getTimeFinishedSending();
        long getTimeStartedReceiving();
    }

    public interface ConnectionStateListener {
        void connectionStateChanged(ConnectionStates connectionState);
    }

    public interface ActiveStatusListener {
        void exec(boolean active);
    }

    public interface PD67ButtonChangedListener {
        void exec(boolean button1, boolean button2, boolean button3);
    }

    public interface LoggingCallback {
        void log(String s);
    }

    public interface ReportConnectionStateAndBatteryInfoPeriodicallyCallback {
        void exec(ConnectionStates connectionState, OngoingOperations ongoingOperation, boolean batteryInfoAvailable,
                  boolean onCharger, boolean isCharging, boolean canCharge, boolean canInventoryInBackground,
                  boolean batteryHot, boolean batteryDegraded, boolean batteryWarm, boolean reserved3,
                  int batteryPercentCharged, String batteryHealth);
    }

    public interface BarcodeScanCompletion {
        void exec(byte[] barcode);
    }

    public interface DebugBattTempCompletion {
        void exec(boolean success);
    }

    public interface GetBatteryInfoCompletion {
        void exec(BatteryInfo batteryInfo);
    }

    public interface GetRegionNamesCompletion {
        void exec(String[] regionNames, int selectedIndex, int factoryIndex);
    }

    public interface ResetGrokkerCompletion {
        void exec(boolean success);
    }

    public interface SetGrokkerPasswordCompletion {
        void exec(GrokkerPasswordReturnValues result);
    }

    public interface SetRegionCompletion {
        void exec(boolean success);
    }

    private static ByteProtocolHandler byteProtocolHandler;

    private Context context;
    private UgiUsb usb;
    /** Activities resumed, plus the holds of appOrServiceIsActive; the handler is open while above zero. */
    private int activeCount;
    private ConnectionStates connectionState = ConnectionStates.NOT_CONNECTED;
    private final List<ConnectionStateListener> connectionStateListeners = new ArrayList<>();
    private final List<Runnable> inventoryStateListeners = new ArrayList<>();
    private UgiInventory activeInventory;

    /** Firmware version the reader must have, for UgiFirmwareUpdateInfo's serial-list check; null if none. */
    String requiredFirmwareVersion;
    private int readerSerialNumber;
    /** The connected reader's firmware major, minor and build; null until it has told them. */
    int[] firmwareVersion;
    private boolean canInventoryInBackground;
    private BatteryInfo batteryInfo;
    private final ByteArrayOutputStream packet = new ByteArrayOutputStream();
    /** The whole length of the packet being gathered: start, length and checksum bytes around its body. */
    private int packetLength;

    private Ugi() {
    }

    public static Ugi getSingleton() {
        return singleton;
    }

    public static void log(String s) {
        Log.i(TAG, s);
    }

    public static void log(String s, Throwable t) {
        Log.i(TAG, s, t);
    }

    public static boolean isPD67() {
        return "PD67".equals(Build.MODEL);
    }

    public Context getContext() {
        return context;
    }

    public int getReaderSerialNumber() {
        return readerSerialNumber;
    }

    static ByteProtocolHandler getByteProtocolHandler() {
        return byteProtocolHandler;
    }

    static void setByteProtocolHandler(ByteProtocolHandler handler) {
        byteProtocolHandler = handler;
    }

    /** The first activity gives Ugi the application context and starts the USB transport. */
    public void activityOnCreate(Activity activity, boolean handleRotation, boolean allowRotationOnTablet) {
        if (context == null) {
            context = activity.getApplicationContext();
            usb = new UgiUsb();
            usb.afterCreateSingleton();
        }
        if (handleRotation) {
            boolean tablet = activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
            activity.setRequestedOrientation(tablet && allowRotationOnTablet ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void activityOnResume(Activity activity) {
        appOrServiceIsActive();
    }

    public void activityOnPause(Activity activity) {
        appOrServiceIsNotActive();
    }

    public void activityOnDestroy(Activity activity) {
    }

    /** Holds the connection open, as a resumed activity does (UgiUsb holds it while asking permission). */
    public void appOrServiceIsActive() {
        if (activeCount++ == 0 && byteProtocolHandler != null) {
            byteProtocolHandler.open();
        }
    }

    public void appOrServiceIsNotActive() {
        if (activeCount > 0 && --activeCount == 0 && byteProtocolHandler != null) {
            byteProtocolHandler.close();
        }
    }

    public ConnectionStates getConnectionState() {
        return connectionState;
    }

    /** The transport's link went up (the reader is then asked for its details) or down. */
    static void byteProtocolHandlerHelper_setConnectionState(boolean connected) {
        singleton.packet.reset();
        singleton.readerSerialNumber = 0;
        singleton.firmwareVersion = null;
        singleton.batteryInfo = null;
        singleton.setConnectionState(connected ? ConnectionStates.CONNECTING : ConnectionStates.NOT_CONNECTED);
        if (connected) {
            singleton.send(GET_INFO);
        }
    }

    /** One byte from the reader: packets are gathered and, with a right checksum, handled. */
    static void byteProtocolHandlerHelper_byteReceived(byte b) {
        ByteArrayOutputStream packet = singleton.packet;
        if (packet.size() == 0 && (b & 0xff) != PACKET_START) {
            return;
        }
        packet.write(b);
        if (packet.size() == 2) {
            singleton.packetLength = (b & 0xff) + 3;
        }
        if (packet.size() < 2 || packet.size() < singleton.packetLength) {
            return;
        }
        byte[] bytes = packet.toByteArray();
        packet.reset();
        byte[] body = Arrays.copyOfRange(bytes, 2, bytes.length - 1);
        if (body.length > 0 && checksum(body) == bytes[bytes.length - 1]) {
            singleton.handle(body[0] & 0xff, Arrays.copyOfRange(body, 1, body.length));
        } else {
            log("Ugi: packet dropped: " + Util.byteArrayToString(bytes));
        }
    }

    private static byte checksum(byte[] body) {
        int sum = 0;
        for (byte b : body) sum += b;
        return (byte) sum;
    }

    /** Sends a command with its payload bytes to the reader. */
    void send(int command, int... payload) {
        byte[] frame = new byte[payload.length + 4];
        frame[0] = (byte) PACKET_START;
        frame[1] = (byte) (payload.length + 1);
        frame[2] = (byte) command;
        for (int i = 0; i < payload.length; i++) frame[i + 3] = (byte) payload[i];
        frame[frame.length - 1] = checksum(Arrays.copyOfRange(frame, 2, frame.length - 1));
        if (byteProtocolHandler != null) byteProtocolHandler.send(frame);
    }

    private void handle(int command, byte[] payload) {
        switch (command) {
            case INFO:
                readerSerialNumber = ((payload[0] & 0xff) << 24) | ((payload[1] & 0xff) << 16) | ((payload[2] & 0xff) << 8) | (payload[3] & 0xff);
                firmwareVersion = new int[] { payload[4] & 0xff, payload[5] & 0xff, payload[6] & 0xff };
                canInventoryInBackground = (payload[7] & 1) != 0;
                requiredFirmwareVersion = payload.length > 8 ? new String(payload, 8, payload.length - 8) : null;
                setConnectionState(ConnectionStates.CONNECTED);
                if (activeInventory != null && !activeInventory.isPaused()) activeInventory.sendStart();
                break;
            case BATTERY:
                BatteryInfo info = new BatteryInfo();
                info.onCharger = (payload[0] & 1) != 0;
                info.isCharging = (payload[0] & 2) != 0;
                info.canCharge = (payload[0] & 4) != 0;
                info.batteryHot = (payload[0] & 8) != 0;
                info.batteryWarm = (payload[0] & 16) != 0;
                info.batteryDegraded = (payload[0] & 32) != 0;
                info.canScan = (payload[0] & 64) != 0;
                info.percentCharged = payload[1] & 0xff;
                info.health = new String(payload, 2, payload.length - 2);
                batteryInfo = info;
                break;
            case INVENTORY_STARTED:
                if (activeInventory != null) activeInventory.readerStarted();
                break;
            case INVENTORY_STOPPED:
                if (activeInventory != null) activeInventory.readerStopped(payload[0]);
                break;
            case TAG_READ:
                if (activeInventory != null) activeInventory.tagRead(payload);
                break;
            default:
                log("Ugi: unknown packet " + command);
        }
    }

    /** The firmware version as major.minor.build, or null while no reader has told it. */
    String getFirmwareVersionString() {
        return firmwareVersion == null ? null : firmwareVersion[0] + "." + firmwareVersion[1] + "." + firmwareVersion[2];
    }

    /** Starts an inventory, on the reader once one is connected; it runs until UgiInventory.stopInventory. */
    public UgiInventory startInventory(UgiInventoryDelegate delegate, UgiRfidConfiguration configuration) {
        activeInventory = new UgiInventory(delegate, configuration);
        activeInventory.start();
        notifyInventoryStateListeners();
        return activeInventory;
    }

    void inventoryEnded() {
        activeInventory = null;
        notifyInventoryStateListeners();
    }

    void setConnectionState(final ConnectionStates state) {
        Util.runOnMainThread(new Runnable() {
            public void run() {
                if (state == connectionState) {
                    return;
                }
                connectionState = state;
                for (ConnectionStateListener listener : new ArrayList<>(connectionStateListeners)) {
                    listener.connectionStateChanged(state);
                }
            }
        });
    }

    public void addConnectionStateListener(ConnectionStateListener listener) {
        connectionStateListeners.add(listener);
    }

    public void removeConnectionStateListener(ConnectionStateListener listener) {
        connectionStateListeners.remove(listener);
    }

    /** @return the handle to pass to removeInventoryStateListener. */
    public Object addInventoryStateListener(Runnable listener) {
        inventoryStateListeners.add(listener);
        return listener;
    }

    public void removeInventoryStateListener(Object handle) {
        inventoryStateListeners.remove(handle);
    }

    void notifyInventoryStateListeners() {
        for (Runnable listener : new ArrayList<>(inventoryStateListeners)) {
            listener.run();
        }
    }

    /** The inventory that is running or paused, or null. */
    public UgiInventory getActiveInventory() {
        return activeInventory;
    }

    /**
     * Calls the callback now and then every second with the connection state, the ongoing
     * operation and the battery as the reader last told it (asked for at each report), until
     * endReportConnectionStateAndBatteryInfoPeriodically.
     * @return the handle to end the reports with.
     */
    public Object reportConnectionStateAndBatteryInfoPeriodically(final ReportConnectionStateAndBatteryInfoPeriodicallyCallback callback) {
        final Runnable[] report = new Runnable[1];
        report[0] = new Runnable() {
            public void run() {
                OngoingOperations operation = activeInventory != null && !activeInventory.isPaused() ? OngoingOperations.INVENTORY
                        : OngoingOperations.INACTIVE;
                BatteryInfo b = batteryInfo;
                callback.exec(connectionState, operation, b != null, b != null && b.onCharger, b != null && b.isCharging,
                        b != null && b.canCharge, canInventoryInBackground, b != null && b.batteryHot, b != null && b.batteryDegraded,
                        b != null && b.batteryWarm, false, b != null ? b.percentCharged : 0, b != null ? b.health : null);
                if (connectionState == ConnectionStates.CONNECTED) send(GET_BATTERY);
                Util.runOnMainThreadDelayed(REPORT_INTERVAL_MS, report[0]);
            }
        };
        Util.runOnMainThread(report[0]);
        return report;
    }

    public void endReportConnectionStateAndBatteryInfoPeriodically(Object handle) {
        Util.cancelOnMainThread(((Runnable[]) handle)[0]);
    }
}
