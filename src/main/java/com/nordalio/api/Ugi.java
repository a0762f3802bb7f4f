package com.nordalio.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's singleton: it follows the app's activities, owns the connection to the reader through
 * its ByteProtocolHandler, and tells listeners of connection and inventory changes.
 */
public class Ugi {
    private static final String TAG = "Ugi";
    private static final Ugi singleton = new Ugi();

    /** How often reportConnectionStateAndBatteryInfoPeriodically reports, in milliseconds. */
    private static final int REPORT_INTERVAL_MS = 1000;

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
        singleton.setConnectionState(connected ? ConnectionStates.CONNECTING : ConnectionStates.NOT_CONNECTED);
    }

    /** One byte from the reader. */
    static void byteProtocolHandlerHelper_byteReceived(byte b) {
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
     * operation and the battery, until endReportConnectionStateAndBatteryInfoPeriodically.
     * @return the handle to end the reports with.
     */
    public Object reportConnectionStateAndBatteryInfoPeriodically(final ReportConnectionStateAndBatteryInfoPeriodicallyCallback callback) {
        final Runnable[] report = new Runnable[1];
        report[0] = new Runnable() {
            public void run() {
                OngoingOperations operation = activeInventory != null ? OngoingOperations.INVENTORY : OngoingOperations.INACTIVE;
                callback.exec(connectionState, operation, false, false, false, false, false, false, false, false, false, 0, null);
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
