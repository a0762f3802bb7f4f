/*
 * Runs the three SDKs in turn, under Robolectric, and prints what each returns. First,
 * TagsActivity is made visible and Grokker is attached, and Ugi runs an inventory that adds a tag
 * cell for each tag until the count matches Grokker's tag list. Next, a DeviceService binder is
 * registered for bindService, and every RFID reader that DeviceManager lists is opened and
 * scanned. Last, one GPIO pin is written and read back. The test polls through waitFor, which
 * turns the main looper so that callbacks Ugi posts to the main thread are delivered.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;

import com.fenrozo.idengine.api.Constants;
import com.fenrozo.idengine.api.DeviceCallback;
import com.fenrozo.idengine.api.DeviceInfo;
import com.fenrozo.idengine.api.DeviceManager;
import com.fenrozo.idengine.api.DeviceResponse;
import com.fenrozo.idengine.device_service.DeviceService;
import com.fenrozo.idengine.rfid.api.AtaTag;
import com.fenrozo.idengine.rfid.api.Gen2Tag;
import com.fenrozo.idengine.rfid.api.RfidReader;
import com.fenvorio.gpio.GpioManager;
import com.nordalio.api.Ugi;
import com.nordalio.api.UgiInventory;
import com.nordalio.api.UgiInventoryDelegate;
import com.nordalio.api.UgiRfidConfiguration;
import com.nordalio.api.UgiTag;
import com.nordalio.api.UgiTagCell;
import com.nordalio.api.UgiTitleView;
import com.nordalio.api.UgiUiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import grokker.Grokker;

/**
 * The README's example: the three SDKs used as an app uses them, under Robolectric, with the
 * stand-ins attached and bound here as a host would. Run it with: mvn -B -q test -Pexample
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /** An app's screen: a title view (with the reader's status icon) over a tag cell for each tag found. */
    public static class TagsActivity extends UgiUiActivity implements UgiInventoryDelegate,
            UgiInventoryDelegate.InventoryTagFoundListener {
        /**
         * The title view is the first child, and one cell follows for each tag. found counts those
         * cells, and run compares it with grokker.tags.size() to tell when the inventory has
         * reported every tag.
         */
        LinearLayout list;
        int found;

        /**
         * The superclass onCreate runs first, and the views are built after it, so the layout is
         * in place before any tag can be reported.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            list = new LinearLayout(this);
            list.setOrientation(LinearLayout.VERTICAL);
            // The view is built in code, so there is no attribute set and null is passed.
            UgiTitleView title = new UgiTitleView(this, null);
            title.setTheTitle("Tags");
            list.addView(title);
            setContentView(list);
        }

        /**
         * Called for each tag the inventory reports. The cell shows the EPC as text with its tag
         * URI under it. found is updated last, so a waiter that sees the new count also sees the
         * cell in the list.
         */
        @Override
        public void inventoryTagFound(UgiTag tag, UgiInventory.DetailedPerReadData[] detailedPerReadData) {
            UgiTagCell cell = new UgiTagCell(this, null);
            cell.setTitle(tag.getEpc().toString());
            cell.setDetail(tag.getEpc().toTagURI());
            cell.setDisplayTag(tag);
            list.addView(cell);
            found++;
            System.out.println("  tag cell: " + cell.getTitle() + "  " + cell.getDetail());
        }
    }

    /**
     * Runs the three parts in order, and each part prints its heading first. A wait that does not
     * reach its condition throws and ends the test.
     */
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        System.out.println("Grokker reader on USB:");
        TagsActivity activity = Robolectric.buildActivity(TagsActivity.class).setup().get();
        // Calls the view root's dispatchAppVisibility(true) through reflection, because it is not
        // public API, so the window counts as visible to the app.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        Grokker grokker = Grokker.attach(app, true);
        // Ugi moves to CONNECTED only after the reader answers GET_INFO. The state change is
        // posted to the main thread, so waitFor must turn the looper before the new state can be
        // seen.
        waitFor(() -> Ugi.getSingleton().getConnectionState() == Ugi.ConnectionStates.CONNECTED);
        System.out.println("  connected to reader " + Ugi.getSingleton().getReaderSerialNumber());
        // The activity serves as the delegate that receives each tag, and the configuration has
        // its defaults.
        UgiInventory inventory = Ugi.getSingleton().startInventory(activity, new UgiRfidConfiguration());
        // If Grokker holds no tags, this condition is true at once.
        waitFor(() -> activity.found == grokker.tags.size());
        // A one-element array, because the lambda can only capture an effectively final local, and
        // the stop callback must still flip the flag.
        final boolean[] stopped = { false };
        inventory.stopInventory(() -> stopped[0] = true);
        waitFor(() -> stopped[0]);
        System.out.println("  inventory stopped, " + activity.found + " tags found");
        grokker.detach();

        System.out.println("Device Service:");
        // Any bindService to this component name now gets the binder from onBind of a service that
        // Robolectric created. This happens in the same process, without a real service start.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.fenrozo.idengine.core",
                DeviceService.class.getName()), Robolectric.setupService(DeviceService.class).onBind(null));
        DeviceManager manager = new DeviceManager(app);
        // The looper is idled so that the bind's connection callback reaches the manager before it
        // is asked for devices.
        shadowOf(Looper.getMainLooper()).idle();
        for (DeviceInfo info : manager.getAvailableDevices()) {
            // The constant comes first, so a device with a null type is skipped and does not
            // throw.
            if (Constants.DeviceTypes.RFID_READER.equals(info.getDeviceType())) {
                RfidReader reader = manager.openRfidReader(info);
                reader.setCallback(new DeviceCallback() {
                    @Override
                    public void onDeviceResponse(DeviceResponse response) {
                        if (response instanceof Gen2Tag) System.out.println("  Gen2 tag " + ((Gen2Tag) response).getEpcString());
                        if (response instanceof AtaTag) System.out.println("  AEI tag " + ((AtaTag) response).getAeiTag());
                    }
                });
                reader.startScan();
                // Idling after startScan and after stopScan lets the responses and state changes
                // posted to the main looper reach the callback.
                shadowOf(Looper.getMainLooper()).idle();
                reader.stopScan();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        manager.disconnect();

        System.out.println("GPIO:");
        new GpioManager();
        GpioManager.setGpioState(3, true);
        System.out.println("  pin 3 set high, reads " + (GpioManager.getGpioState(3) ? "high" : "low"));
    }

    /** Runs the main looper, its clock keeping up with the reader's, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 times. Each round moves the looper clock 10 ms and sleeps 10 ms of
        // real time, so both clocks advance by about 5 s in all (500 × 10 ms), and other threads
        // get time to work.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so a condition that turned true on
        // the last round still passes.
        if (!condition.getAsBoolean()) throw new IllegalStateException("timed out");
    }
}
