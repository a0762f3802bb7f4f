/*
 * Base for the device service tests: it runs them under Robolectric and binds a DeviceService
 * instance under SERVICE, so DeviceManager connects without a real host app. connect gives a ready
 * manager, find picks a device by type, and idle runs the main looper's due tasks.
 */
package com.fenrozo.idengine.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.fenrozo.idengine.device_service.DeviceService;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Binds the Device Service stand-in as the host would, and disconnects every manager after a test. */
@RunWith(RobolectricTestRunner.class)
public abstract class DeviceServiceTestBase {
    /**
     * The component that DeviceManager binds to. Tests can also declare it unbindable to check the
     * no-service path.
     */
    static final ComponentName SERVICE = new ComponentName("com.fenrozo.idengine.core",
            "com.fenrozo.idengine.device_service.DeviceService");

    final Application context = RuntimeEnvironment.getApplication();
    /**
     * Each test must add every manager it makes here, so that disconnectManagers can disconnect
     * it.
     */
    final List<DeviceManager> managers = new ArrayList<>();

    /** A connected manager, with the stand-in bound. */
    DeviceManager connect(DeviceManager.ApiCallback callback) {
        DeviceService service = Robolectric.setupService(DeviceService.class);
        // Registers the service's binder for SERVICE before the manager is made, so the manager's
        // binding gets this instance.
        shadowOf(context).setComponentNameAndServiceForBindService(SERVICE, service.onBind(null));
        DeviceManager manager = new DeviceManager(context);
        managers.add(manager);
        manager.setCallback(callback);
        // Runs the queued connection and device-list callbacks, so the manager is connected and
        // listed by the time connect returns.
        idle();
        return manager;
    }

    DeviceInfo find(DeviceManager manager, String type) {
        for (DeviceInfo info : manager.getAvailableDevices()) {
            if (type.equals(info.getDeviceType())) {
                return info;
            }
        }
        // Fails the test and names the missing type, instead of returning null.
        throw new AssertionError("no " + type);
    }

    static void idle() {
        // Runs only the main-looper tasks already due; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void disconnectManagers() {
        for (DeviceManager manager : managers) {
            manager.disconnect();
        }
    }
}
