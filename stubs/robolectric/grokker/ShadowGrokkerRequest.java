package grokker;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

/** STAND-IN (Robolectric shadow) for a USB request: a queued write goes to the attached Grokker. */
@Implements(UsbRequest.class)
public class ShadowGrokkerRequest {
    @Implementation
    protected boolean initialize(UsbDeviceConnection connection, UsbEndpoint endpoint) {
        return true;
    }

    /**
     * Unlike Android's asynchronous queue, this delivers the bytes to the Grokker at once.
     */
    @Implementation
    protected boolean queue(ByteBuffer buffer, int length) {
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        Grokker.attached.receive(bytes);
        return true;
    }

    @Implementation
    protected void close() {
    }
}
