package grokker;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN (Robolectric shadow) for the USB connection to the Grokker: a bulkTransfer reads what
 * the attached Grokker sends to the host, blocking until it sends something.
 */
@Implements(UsbDeviceConnection.class)
public class ShadowGrokkerConnection {
    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        try {
            return Grokker.attached.read(buffer, length);
        } catch (InterruptedException e) {
            return -1;
        }
    }

    /** Writes complete as they are queued (ShadowGrokkerRequest), so there is never one to wait for. */
    @Implementation
    protected UsbRequest requestWait() {
        try {
            Thread.sleep(Long.MAX_VALUE);
        } catch (InterruptedException e) {
            // the connection closed
        }
        return null;
    }

    @Implementation
    protected boolean claimInterface(UsbInterface usbInterface, boolean force) {
        return true;
    }

    @Implementation
    protected boolean releaseInterface(UsbInterface usbInterface) {
        return true;
    }

    @Implementation
    protected void close() {
    }
}
