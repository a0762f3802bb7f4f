/*
 * Runs the SDK against a simulated Grokker reader attached over USB, with ReaderScreen as the live
 * activity. Before each test the Ugi singleton's context is cleared so it binds to the new
 * application, the activity is built through resume and its window is made visible. After each
 * test any inventory is stopped, the reader is detached, the connection is awaited as
 * NOT_CONNECTED and the activity is destroyed, so no state carries over to the next test. Waits
 * advance the main looper and also sleep in real time so that the reader's answers can arrive. The
 * tests cover connection and permission, the status icon, inventory with filtering, history and
 * pause, RF Micron sensor reads, tag-cell drawing and firmware-update comparison.
 */
package com.nordalio.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import grokker.Grokker;

/** The SDK with the simulated Grokker on USB, through a UgiUiActivity subclass as an app would run it. */
@RunWith(RobolectricTestRunner.class)
public class UgiReaderTest {

    /**
     * Records each connection-state and inventory-state callback into the inherited events list,
     * so tests can check the order in which the activity saw them.
     */
    public static class ReaderScreen extends UgiUiActivityTest.Screen {
        @Override
        public void connectionStateChanged() { events.add("connection " + Ugi.getSingleton().getConnectionState()); }
        @Override
        public void inventoryStateChanged() { events.add("inventory " + (Ugi.getSingleton().getActiveInventory() != null)); }
    }

    /** A delegate that records what the inventory tells it, leaving out the EPCs in leaveOut. */
    static class Recorder implements UgiInventoryDelegate, UgiInventoryDelegate.InventoryDidStartListener,
            UgiInventoryDelegate.InventoryDidStopListener, UgiInventoryDelegate.InventoryFilterListener,
            UgiInventoryDelegate.InventoryTagFoundListener, UgiInventoryDelegate.InventoryTagSubsequentFindsListener,
            UgiInventoryDelegate.InventoryTagChangedListener, UgiInventoryDelegate.InventoryHistoryIntervalListener {
        /**
         * events holds start, stop with its result, and seen or gone for each tag change; found
         * and perRead grow in the same callback, but perRead only when detailed data comes.
         */
        final List<String> events = new ArrayList<>();
        final List<UgiTag> found = new ArrayList<>();
        final List<UgiInventory.DetailedPerReadData> perRead = new ArrayList<>();
        final List<String> leaveOut = new ArrayList<>();
        /**
         * subsequentFinds sums the counts over all tags; intervals counts the history-interval
         * callbacks.
         */
        int subsequentFinds;
        int intervals;

        public void inventoryDidStart() { events.add("start"); }
        public void inventoryDidStop(int result) { events.add("stop " + result); }
        /**
         * Returning true drops the EPC, so exactly the EPCs listed in leaveOut are left out; the
         * match is on the uppercase hex form that toString gives.
         */
        public boolean inventoryFilter(UgiEpc epc) { return leaveOut.contains(epc.toString()); }
        public void inventoryTagFound(UgiTag tag, UgiInventory.DetailedPerReadData[] detailed) {
            found.add(tag);
            // Only the first detailed entry is kept, one per found tag.
            if (detailed != null) perRead.add(detailed[0]);
        }
        public void inventoryTagSubsequentFinds(UgiTag tag, int count, UgiInventory.DetailedPerReadData[] detailed) { subsequentFinds += count; }
        public void inventoryTagChanged(UgiTag tag, boolean firstFind) { events.add((tag.isVisible() ? "seen " : "gone ") + tag.getEpc()); }
        public void inventoryHistoryInterval() { intervals++; }
    }

    /**
     * controller and screen are rebuilt in startApp; grokker stays null until a test attaches a
     * reader.
     */
    private ActivityController<ReaderScreen> controller;
    private ReaderScreen screen;
    private Grokker grokker;

    @Before
    public void startApp() throws Exception {
        // Each test is a new app: Ugi takes the new application context at the first activity
        Field context = Ugi.class.getDeclaredField("context");
        // setAccessible lets the test write the field whatever its declared access.
        context.setAccessible(true);
        context.set(Ugi.getSingleton(), null);
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(ReaderScreen.class).setup();
        screen = controller.get();
        // the window manager's part: the activity's window is shown
        ReflectionHelpers.callInstanceMethod(screen.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    @After
    public void stopApp() {
        // Ugi is a singleton, so an inventory left running at the end of a test would still be
        // active in the next one.
        UgiInventory inventory = Ugi.getSingleton().getActiveInventory();
        if (inventory != null) {
            inventory.stopInventory(null);
            await(() -> Ugi.getSingleton().getActiveInventory() == null);
        }
        if (grokker != null) grokker.detach();
        // Waits even when no reader was attached; in that case the state is already NOT_CONNECTED.
        await(() -> Ugi.getSingleton().getConnectionState() == Ugi.ConnectionStates.NOT_CONNECTED);
        controller.pause().stop().destroy();
        UgiUiUtil.stopDisconnectedAlert();
    }

    /** The reader's answers reach Ugi through the main looper, whose clock keeps up with the reader's. */
    static void await(BooleanSupplier condition) {
        // At most 500 rounds of 10 ms of looper time plus a 10 ms real sleep, about 5 s of each,
        // before the final assertion fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Each report asks the reader for its battery and shows what it last told. */
    private static void awaitImage(UgiStatusImageView status, int drawable) {
        // At most 50 rounds, each moving the looper on by 1 s and sleeping 20 ms for the reader to
        // answer; the check compares the resource id that the current drawable was created from.
        for (int i = 0; i < 50 && shadowOf(status.getDrawable()).getCreatedFromResId() != drawable; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            sleep(20);
        }
        assertEquals(drawable, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    private static void sleep(long milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            // Turns an interruption into a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    private void connect() {
        // With true the reader connects without the test answering a permission request, unlike
        // the false case in connectsWhenAttachedAndPermitted.
        grokker = Grokker.attach(screen.getApplication(), true);
        await(() -> Ugi.getSingleton().getConnectionState() == Ugi.ConnectionStates.CONNECTED);
    }

    @Test
    public void connectsWhenAttachedAndPermitted() throws Exception {
        // With both settings on, the disconnected alert shows at once even though no inventory is
        // running.
        screen.setDisplayDialogIfDisconnected(true);
        screen.setDisplayDialogIfDisconnectedEvenIfNotRunningInventory(true);
        android.app.Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());

        grokker = Grokker.attach(screen.getApplication(), false);
        // A second of looper time passes with the permission unanswered, and the state stays
        // NOT_CONNECTED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Ugi.ConnectionStates.NOT_CONNECTED, Ugi.getSingleton().getConnectionState());
        grokker.answerPermission(true);
        await(() -> Ugi.getSingleton().getConnectionState() == Ugi.ConnectionStates.CONNECTED);
        // Serial 1001 and firmware 3.2.7 come from the simulated reader; later tests rely on the
        // same values.
        assertEquals(1001, Ugi.getSingleton().getReaderSerialNumber());
        assertEquals("3.2.7", Ugi.getSingleton().getFirmwareVersionString());
        // Only two events arrive; no NOT_CONNECTED event is sent before CONNECTING.
        assertEquals(List.of("connection CONNECTING", "connection CONNECTED"), screen.events);
        // Connecting hides the alert; after the detach below, the latest dialog is showing again.
        assertFalse(alert.isShowing());

        grokker.detach();
        await(() -> Ugi.getSingleton().getConnectionState() == Ugi.ConnectionStates.NOT_CONNECTED);
        assertEquals("connection NOT_CONNECTED", screen.events.get(2));
        // The serial number resets to 0 on disconnect.
        assertEquals(0, Ugi.getSingleton().getReaderSerialNumber());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // a refused permission leaves the reader unconnected
        grokker = Grokker.attach(screen.getApplication(), false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A refusal leaves the state NOT_CONNECTED even after another second.
        grokker.answerPermission(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Ugi.ConnectionStates.NOT_CONNECTED, Ugi.getSingleton().getConnectionState());
    }

    @Test
    public void statusIconFollowsConnectionBatteryAndScanning() {
        UgiStatusImageView status = (UgiStatusImageView) screen.findViewById(R.id.ugi_title_bar_status_view);
        // One second of main-looper time, enough for one report of the status view.
        Runnable report = () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        report.run();
        // Before any reader is attached the icon shows the white not-connected image; once
        // background-based colour is turned off, the later images are the plain ones.
        assertEquals(R.drawable.ugi_white_battery_not_connected, shadowOf(status.getDrawable()).getCreatedFromResId());
        screen.titleView.setUseBackgroundBasedOnUiColor(false);

        Ugi.byteProtocolHandlerHelper_setConnectionState(true);   // the link is up, the reader not yet heard
        report.run();
        assertEquals(R.drawable.ugi_battery_connecting, shadowOf(status.getDrawable()).getCreatedFromResId());
        // Cleared again so the attach below starts from a link that is really down.
        Ugi.byteProtocolHandlerHelper_setConnectionState(false);

        grokker = Grokker.attach(screen.getApplication(), true);
        // The connected image comes first, then battery4 once battery reports reach the view.
        await(() -> shadowOf(status.getDrawable()).getCreatedFromResId() == R.drawable.ugi_battery_connected);
        awaitImage(status, R.drawable.ugi_battery4);

        int[][] states = { // on charger, charging, hot, warm, percent -> image
                { 0, 0, 0, 1, 30, R.drawable.ugi_battery1_warm }, { 0, 0, 1, 1, 10, R.drawable.ugi_battery0_hot },
                { 1, 1, 0, 0, 50, R.drawable.ugi_battery_charging }, { 1, 1, 1, 0, 50, R.drawable.ugi_battery_charging_hot },
                { 1, 0, 0, 0, 100, R.drawable.ugi_battery_fully_charged }, { 1, 0, 0, 1, 100, R.drawable.ugi_battery_fully_charged_warm },
                { 0, 0, 0, 0, 100, R.drawable.ugi_battery4 } };
        // Each row sets the simulator's flags and percentage, then waits for the image; for
        // example, off the charger and warm at 30 % gives ugi_battery1_warm, and hot at 10 % gives
        // ugi_battery0_hot. The last row returns to the plain image at 100 %.
        for (int[] state : states) {
            grokker.onCharger = state[0] == 1;
            grokker.charging = state[1] == 1;
            grokker.hot = state[2] == 1;
            grokker.warm = state[3] == 1;
            grokker.batteryPercent = state[4];
            awaitImage(status, state[5]);
        }

        // With the wave animation enabled, an active inventory shows the scanning image and the
        // searching animation, and stopping the inventory hides the animation again.
        screen.titleView.setDisplayWaveAnimationWhileScanning(true);
        Ugi.getSingleton().startInventory(new Recorder(), new UgiRfidConfiguration());
        report.run();
        assertEquals(R.drawable.ugi_battery_scanning, shadowOf(status.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ugi_title_bar_searching_animation).getVisibility());
        Ugi.getSingleton().getActiveInventory().stopInventory(null);
        await(() -> Ugi.getSingleton().getActiveInventory() == null);
        assertEquals(View.GONE, screen.findViewById(R.id.ugi_title_bar_searching_animation).getVisibility());

        // Setting Build.MODEL to this model switches the icon to ugi_pd67; reset restores the
        // default build values for the rest of the test.
        ShadowBuild.setModel("PD67");
        report.run();
        assertEquals(R.drawable.ugi_pd67, shadowOf(status.getDrawable()).getCreatedFromResId());
        ShadowBuild.reset();

        status.setDisplayVersionInfoOnTouch(true);
        // With version info on touch enabled, an ACTION_UP opens a dialog whose message starts
        // with the connection state, serial number and firmware lines.
        status.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ugi_dialog_message)).getText().toString();
        assertTrue(message, message.startsWith("Reader: Connected\nSerial number: 1001\nFirmware: 3.2.7\n"));
    }

    @Test
    public void inventoryFindsFiltersAndTracksTags() {
        Recorder recorder = new Recorder();
        recorder.leaveOut.add("E2003412013F000000000003");
        UgiRfidConfiguration configuration = new UgiRfidConfiguration();
        // The history keeps 4 intervals and user data is capped at 150 bytes; tag 0's user bank,
        // bank 3 in Gen2 numbering, is given 160 bytes below so that the cap shows.
        configuration.historyDepth = 4;
        configuration.maxUserBytes = 150;
        // started before a reader is attached: the reader runs it once connected
        UgiInventory inventory = Ugi.getSingleton().startInventory(recorder, configuration);
        grokker = Grokker.attach(screen.getApplication(), true);
        grokker.tags.get(0).banks[3] = new byte[160];
        // The inventory returned before any connection is the active one, and it keeps the
        // caller's own configuration object.
        assertSame(inventory, Ugi.getSingleton().getActiveInventory());
        assertSame(configuration, inventory.getRfidConfiguration());
        // The third simulated tag is in leaveOut, so only two tags are ever found.
        await(() -> recorder.found.size() == 2 && recorder.subsequentFinds > 2);
        assertEquals(List.of("start", "seen 3074257BF7194E4000001A85", "seen 3074257BF7194E4000001A86"), recorder.events);
        UgiTag tag = recorder.found.get(0);
        assertArrayEquals(Grokker.hex("E2801130200020A1B2C30001"), tag.getTidBytes());
        // The 160 user bytes are cut to maxUserBytes.
        assertEquals(150, tag.getUserBytes().length);
        assertTrue(tag.getTagReadState().getTotalReads() > 1);
        assertTrue(screen.events.contains("inventory true"));

        // a tag out of range goes from the history, then from view
        grokker.tags.get(0).inRange = false;
        // Out of range, the tag's reads drain from the history over at least historyDepth
        // intervals before it is marked gone; the history array is historyDepth long.
        await(() -> !tag.isVisible());
        assertTrue(recorder.intervals >= 4);
        assertEquals(4, tag.getTagReadState().getReadHistory().length);
        assertTrue(recorder.events.contains("gone 3074257BF7194E4000001A85"));
        assertTrue(recorder.found.get(1).isVisible());

        inventory.pauseInventory();
        assertTrue(inventory.isPaused());
        sleep(100);                             // reads already on their way arrive
        shadowOf(Looper.getMainLooper()).idle();
        // After pausing, and after reads already in flight have landed, another 200 ms must add no
        // reads.
        int reads = recorder.found.get(1).getTagReadState().getTotalReads();
        sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(reads, recorder.found.get(1).getTagReadState().getTotalReads());
        grokker.tags.get(0).inRange = true;
        // Back in range and resumed, the tag is reported again through inventoryTagChanged; found
        // stays at 2, so a tag that is seen again is not a new find.
        inventory.resumeInventory();
        assertFalse(inventory.isPaused());
        await(() -> tag.isVisible());
        assertEquals("seen 3074257BF7194E4000001A85", recorder.events.get(recorder.events.size() - 1));
        assertEquals(2, recorder.found.size());

        // unplugged mid-inventory, it stops at once
        grokker.detach();
        await(() -> Ugi.getSingleton().getConnectionState() == Ugi.ConnectionStates.NOT_CONNECTED);
        final boolean[] stopped = { false };
        // With the reader already gone, stopInventory runs the completion before it returns and
        // reports result 0; the activity then hears that the inventory ended.
        inventory.stopInventory(() -> stopped[0] = true);
        assertTrue(stopped[0]);
        assertEquals("stop 0", recorder.events.get(recorder.events.size() - 1));
        assertNull(Ugi.getSingleton().getActiveInventory());
        assertEquals("inventory false", screen.events.get(screen.events.size() - 1));
    }

    @Test
    public void rfMicronSelectsByOnChipRssiAndReadsSensorValues() {
        connect();
        // Tag 0's user bank (bank 3) is edited in place before the inventory starts.
        byte[] near = grokker.tags.get(0).banks[3];
        near[20] = 0x0C;                        // on-chip RSSI limit compared at user bit 160
        near[18] = 0; near[19] = 11;            // on-chip RSSI, user word 9
        near[22] = 0x01; near[23] = 0x2C;       // sensor code 300, user word 11
        grokker.tags.get(1).banks[3][20] = 0x1F;
        Recorder recorder = new Recorder();
        // With limit 12 and LessThanOrEqual, tag 0's 0x0C (12) passes and tag 1's 0x1F (31) fails,
        // so one tag is found; its sensor code 0x012C reads as 300 and its on-chip RSSI 0x000B as
        // 11.
        Ugi.getSingleton().startInventory(recorder, UgiRfMicron.configToReadMagnusSensorValue(new UgiRfidConfiguration(),
                UgiRfMicron.MagnusModels.Model401, UgiRfMicron.RssiLimitTypes.LessThanOrEqual, 12));
        await(() -> recorder.subsequentFinds > 3);
        assertEquals(1, recorder.found.size());
        assertEquals(300, UgiRfMicron.getMagnusSensorCode(recorder.perRead.get(0)));
        assertEquals(11, UgiRfMicron.getMagnusOnChipRssi(recorder.perRead.get(0)));
        Ugi.getSingleton().getActiveInventory().stopInventory(null);
        // Awaited so that the next startInventory finds no active inventory.
        await(() -> Ugi.getSingleton().getActiveInventory() == null);

        // calibration L=1000, H=1100, code2=2000, temp2=1400 in user bytes 18-23; the raw temperature 1500 in reserved word 14
        byte[] user = grokker.tags.get(2).banks[3];
        System.arraycopy(new byte[] { 0x3E, (byte) 0x88, (byte) 0x98, (byte) 0xFA, 0x15, (byte) 0xE0 }, 0, user, 18, 6);
        // Reserved bank 0, bytes 28 and 29, is word 14; 0x05DC is 1500.
        grokker.tags.get(2).banks[0][28] = 0x05;
        grokker.tags.get(2).banks[0][29] = (byte) 0xDC;
        grokker.tags.get(0).powerNeeded = 26;   // out of the temperature configuration's reach
        Recorder temperatures = new Recorder();
        Ugi.getSingleton().startInventory(temperatures, UgiRfMicron.configToReadMagnusTemperature(new UgiRfidConfiguration()));
        await(() -> temperatures.found.size() == 2);
        UgiTag sensor = temperatures.found.get(0).getEpc().toString().startsWith("E2") ? temperatures.found.get(0) : temperatures.found.get(1);
        // The temperature configuration reads 24 user bytes, which covers the calibration in bytes
        // 18-23.
        assertEquals(24, sensor.getUserBytes().length);
        // found and perRead are filled in the same callback, so the sensor's index in found is
        // also its index in perRead; the 45.0 must match exactly.
        assertEquals(45.0, UgiRfMicron.getMagnusTemperature(sensor, temperatures.perRead.get(temperatures.found.indexOf(sensor))), 0);
    }

    @Test
    public void tagCellDrawsALiveTagsHistory() {
        connect();
        Recorder recorder = new Recorder();
        Ugi.getSingleton().startInventory(recorder, new UgiRfidConfiguration());
        // Waits for all three tags and at least two reads in the first history slot, then lets
        // half a second more pass before drawing.
        await(() -> recorder.found.size() == 3 && recorder.found.get(0).getTagReadState().getReadHistory()[0] >= 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // A cell built with a null attribute set and bound to the first found tag.
        UgiTagCell cell = new UgiTagCell(screen, null);
        cell.setDisplayTag(recorder.found.get(0));
        UgiTagReadHistoryView history = (UgiTagReadHistoryView) cell.findViewById(R.id.ugi_tag_list_item_history);
        // Laid out and drawn into a 210 by 54 bitmap without being attached to a window.
        history.layout(0, 0, 210, 54);
        Canvas canvas = new Canvas(Bitmap.createBitmap(210, 54, Bitmap.Config.ARGB_8888));
        history.draw(canvas);
        int[] reads = recorder.found.get(0).getTagReadState().getReadHistory();
        int boxes = 0;
        // Expected boxes per history slot are (count + 1) / 2, at most 5: 3 reads give 2 boxes, 1
        // read gives 1, 9 or more give 5 and 0 gives none. Each box is one drawRect recorded by
        // the shadow canvas.
        for (int count : reads) boxes += Math.min(5, (count + 1) / 2);
        assertTrue(boxes > 0);
        assertEquals(boxes, shadowOf(canvas).getRectPaintHistoryCount());
    }

    @Test
    public void firmwareUpdateInfoComparesWithTheReader() throws Exception {
        File dir = Files.createTempDirectory("fw").toFile();
        File newer = new File(dir, "newer.dfu"), same = new File(dir, "same.dfu"), older = new File(dir, "older.dfu");
        File hf = new File(dir, "hf.dfu"), broken = new File(dir, "broken.dfu");
        // Each file starts with a UGIFW line that holds a version and a month-day-year date; the
        // broken file has no such header.
        Files.writeString(newer.toPath(), "UGIFW 3.3.0 05-14-2026\nfirmware");
        Files.writeString(same.toPath(), "UGIFW 3.2.7 01-02-2026\n");
        Files.writeString(older.toPath(), "UGIFW 3.1.12 11-30-2025\n");
        Files.writeString(hf.toPath(), "UGIFW 1.4.2 02-03-2026\n");
        Files.writeString(broken.toPath(), "not a firmware file");

        // With no reader connected, even a newer file is INCOMPATIBLE.
        assertEquals(Ugi.CompatibilityValues.INCOMPATIBLE, UgiFirmwareUpdateInfo.fromFiles(newer.getPath(), null).getCompatibilityValue());
        connect();
        UgiFirmwareUpdateInfo update = UgiFirmwareUpdateInfo.fromFiles(newer.getPath(), hf.getPath());
        // 3.3.0 against the reader's 3.2.7 is newer; major, minor and build come from the main
        // file, and the Gf and Hf numbers come from the second file's 1.4.2.
        assertEquals(Ugi.CompatibilityValues.NEWER_VERSION, update.getCompatibilityValue());
        assertEquals(3, update.getSoftwareVersionMajor());
        assertEquals(3, update.getSoftwareVersionMinor());
        assertEquals(0, update.getSoftwareVersionBuild());
        assertEquals(1, update.getGfVersionMajor());
        assertEquals(2, update.getHfVersionBuild());
        // GregorianCalendar months count from 0, so 4 is the header's month 05; only the day of
        // the year is compared.
        assertEquals(new java.util.GregorianCalendar(2026, 4, 14).get(java.util.Calendar.DAY_OF_YEAR),
                dayOfYear(update.getSofwareVersionDate()));
        assertEquals(Ugi.CompatibilityValues.SAME_VERSION, UgiFirmwareUpdateInfo.fromFiles(same.getPath(), null).getCompatibilityValue());
        // 3.1.12 is older than 3.2.7 because the minor version 1 decides before the larger build
        // 12 counts.
        assertEquals(Ugi.CompatibilityValues.OLDER_VERSION, UgiFirmwareUpdateInfo.fromFiles(older.getPath(), null).getCompatibilityValue());
        UgiFirmwareUpdateInfo invalid = UgiFirmwareUpdateInfo.fromFiles(broken.getPath(), null);
        assertEquals(Ugi.CompatibilityValues.INVALID, invalid.getCompatibilityValue());
        assertNull(invalid.getSofwareVersionDate());
        // A broken second file makes the whole result INVALID even with a valid main file.
        assertEquals(Ugi.CompatibilityValues.INVALID, UgiFirmwareUpdateInfo.fromFiles(newer.getPath(), broken.getPath()).getCompatibilityValue());

        // a serial list without the reader; serial 1 lets the reader's required version decide
        Ugi ugi = Ugi.getSingleton();
        // List.of(42) lacks the reader's serial 1001, so even a newer version is INCOMPATIBLE;
        // with 1001 in the list, the same file is NEWER_VERSION.
        assertEquals(Ugi.CompatibilityValues.INCOMPATIBLE,
                new UgiFirmwareUpdateInfo(ugi, newer.getPath(), null, 2, "fixes", List.of(42)).getCompatibilityValue());
        assertEquals(Ugi.CompatibilityValues.SAME_VERSION,
                new UgiFirmwareUpdateInfo(ugi, same.getPath(), null, 2, "fixes", List.of(1)).getCompatibilityValue());
        assertEquals(Ugi.CompatibilityValues.INCOMPATIBLE,
                new UgiFirmwareUpdateInfo(ugi, newer.getPath(), null, 2, "fixes", List.of(1)).getCompatibilityValue());
        assertEquals(Ugi.CompatibilityValues.NEWER_VERSION,
                new UgiFirmwareUpdateInfo(ugi, newer.getPath(), null, 2, "fixes", List.of(1001)).getCompatibilityValue());
    }

    private static int dayOfYear(java.util.Date date) {
        // A fixed time zone keeps the day from shifting with the machine's default zone.
        java.util.Calendar calendar = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("America/Denver"));
        calendar.setTime(date);
        return calendar.get(java.util.Calendar.DAY_OF_YEAR);
    }
}
