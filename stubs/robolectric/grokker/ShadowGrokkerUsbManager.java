/*
 * Only stores the permission PendingIntent in Grokker.attached, unlike Android, which prompts the
 * user and later sends that intent with the result.
 */
package grokker;

import android.app.PendingIntent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbManager;

/** STAND-IN (Robolectric shadow): the system's permission prompt, kept for Grokker.answerPermission. */
@Implements(UsbManager.class)
public class ShadowGrokkerUsbManager extends ShadowUsbManager {
    @Implementation
    protected void requestPermission(UsbDevice device, PendingIntent pendingIntent) {
        Grokker.attached.permissionRequest = pendingIntent;
    }
}
