package grokker;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

import static org.robolectric.Shadows.shadowOf;

/**
 * STAND-IN for the Grokker RFID reader on USB: a simulated reader that holds a serial number, a
 * firmware version, a battery state and a few tags, and answers the byte protocol written down in
 * com.nordalio.api.Ugi. While an inventory runs it reports, every ROUND_MS, each tag in range
 * that the inventory's power reaches and its select matches, with the user bytes and per-read
 * words that the inventory asks for. The shadows beside it carry UgiUsb's reads and writes here.
 * A host (the example, the tests) attaches it as a USB device with vendor id 9491.
 */
public class Grokker {
    public static final int VENDOR_ID = 9491;
    private static final int ROUND_MS = 50;

    /** A tag in the reader's field; memory banks are Reserved, EPC, TID and User, as Gen2 numbers them. */
    public static class Tag {
        public final byte[][] banks = new byte[4][];
        /** The least power, in dBm, at which the reader reaches the tag. */
        public int powerNeeded;
        public volatile boolean inRange = true;

        public Tag(byte[] epc, byte[] tid, byte[] user, byte[] reserved) {
            banks[0] = reserved;
            banks[1] = epc;
            banks[2] = tid;
            banks[3] = user;
        }
    }

    static volatile Grokker attached;

    public int serialNumber = 1001;
    public int[] firmwareVersion = { 3, 2, 7 };
    public String requiredFirmwareVersion = "3.2";
    public boolean canInventoryInBackground;
    public volatile boolean onCharger, charging, canCharge = true, hot, warm, degraded;
    public volatile int batteryPercent = 80;
    public String batteryHealth = "good";
    public final List<Tag> tags = new ArrayList<>();

    private final Context context;
    private final UsbDevice device;
    private final BlockingDeque<byte[]> toHost = new LinkedBlockingDeque<>();
    private final ByteArrayOutputStream fromHost = new ByteArrayOutputStream();
    private volatile byte[] inventory;
    private Thread rounds;
    PendingIntent permissionRequest;

    private Grokker(Context context) {
        this.context = context;
        UsbEndpoint in = new UsbEndpoint(0x81, 3, 64, 1);
        UsbEndpoint out = new UsbEndpoint(0x02, 2, 64, 0);
        UsbInterface usbInterface = new UsbInterface(0, 0, "grokker", 255, 0, 0);
        usbInterface.setEndpoints(new UsbEndpoint[] { in, out });
        UsbConfiguration configuration = new UsbConfiguration(1, "grokker", 0, 50);
        configuration.setInterfaces(new UsbInterface[] { usbInterface });
        device = new UsbDevice.Builder("/dev/bus/usb/001/002", VENDOR_ID, 1, 0, 0, 0, "Grokker", "Grokker", "1",
                new UsbConfiguration[] { configuration }, "G" + serialNumber, false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) { return "G" + serialNumber; }
                });
    }

    /** A reader with three tags, plugged in: with permission granted, or to be asked of the user (see answerPermission). */
    public static Grokker attach(Context context, boolean permissionGranted) {
        Grokker grokker = new Grokker(context);
        grokker.tags.add(new Tag(hex("3074257BF7194E4000001A85"), hex("E2801130200020A1B2C30001"), new byte[32], new byte[32]));
        grokker.tags.add(new Tag(hex("3074257BF7194E4000001A86"), hex("E2801130200020A1B2C30002"), new byte[32], new byte[32]));
        grokker.tags.add(new Tag(hex("E2003412013F000000000003"), hex("E2003412013F0003"), new byte[32], new byte[32]));
        attached = grokker;
        shadowOf(usbManager(context)).addOrUpdateUsbDevice(grokker.device, permissionGranted);
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, grokker.device));
        return grokker;
    }

    /** The user's answer to the permission request that the app made. */
    public void answerPermission(boolean granted) throws PendingIntent.CanceledException {
        shadowOf(usbManager(context)).addOrUpdateUsbDevice(device, granted);
        permissionRequest.send(context, 0, new Intent().putExtra(UsbManager.EXTRA_DEVICE, device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted));
    }

    public void detach() {
        stopRounds();
        shadowOf(usbManager(context)).removeUsbDevice(device);
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
        attached = null;
    }

    private static UsbManager usbManager(Context context) {
        return (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    public static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    /** The host's bytes (a UsbRequest queued on the OUT endpoint): packets are gathered and answered. */
    synchronized void receive(byte[] data) {
        fromHost.write(data, 0, data.length);
        byte[] bytes = fromHost.toByteArray();
        while (bytes.length >= 2 && bytes.length >= (bytes[1] & 0xff) + 3) {
            int end = (bytes[1] & 0xff) + 3;
            handle(bytes[2] & 0xff, Arrays.copyOfRange(bytes, 3, end - 1));
            bytes = Arrays.copyOfRange(bytes, end, bytes.length);
        }
        fromHost.reset();
        fromHost.write(bytes, 0, bytes.length);
    }

    /** The bytes for the host (a bulkTransfer on the IN endpoint); blocks until there are some. */
    int read(byte[] buffer, int length) throws InterruptedException {
        byte[] packet = toHost.take();
        int count = Math.min(length, packet.length);
        System.arraycopy(packet, 0, buffer, 0, count);
        if (count < packet.length) toHost.putFirst(Arrays.copyOfRange(packet, count, packet.length));
        return count;
    }

    private void send(int command, byte[] payload) {
        byte[] frame = new byte[payload.length + 4];
        frame[0] = (byte) 0xA5;
        frame[1] = (byte) (payload.length + 1);
        frame[2] = (byte) command;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        int sum = command;
        for (byte b : payload) sum += b;
        frame[frame.length - 1] = (byte) sum;
        toHost.add(frame);
    }

    private void handle(int command, byte[] payload) {
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        switch (command) {
            case 0x01:
                reply.write(serialNumber >> 24);
                reply.write(serialNumber >> 16);
                reply.write(serialNumber >> 8);
                reply.write(serialNumber);
                for (int part : firmwareVersion) reply.write(part);
                reply.write(canInventoryInBackground ? 1 : 0);
                reply.writeBytes(requiredFirmwareVersion.getBytes());
                send(0x81, reply.toByteArray());
                break;
            case 0x02:
                reply.write((onCharger ? 1 : 0) | (charging ? 2 : 0) | (canCharge ? 4 : 0) | (hot ? 8 : 0) | (warm ? 16 : 0)
                        | (degraded ? 32 : 0) | 64);
                reply.write(batteryPercent);
                reply.writeBytes(batteryHealth.getBytes());
                send(0x82, reply.toByteArray());
                break;
            case 0x03:
                inventory = payload;
                send(0x83, new byte[0]);
                if (rounds == null) {
                    rounds = new Thread(this::runRounds, "grokker-rounds");
                    rounds.start();
                }
                break;
            case 0x04:
                stopRounds();
                send(0x84, new byte[] { 0 });
                break;
        }
    }

    private void stopRounds() {
        inventory = null;
        if (rounds != null) {
            rounds.interrupt();
            rounds = null;
        }
    }

    private void runRounds() {
        try {
            while (!Thread.interrupted()) {
                byte[] config = inventory;
                if (config != null) {
                    for (Tag tag : new ArrayList<>(tags)) {
                        if (tag.inRange && (config[0] & 0xff) >= tag.powerNeeded && selected(tag, config)) report(tag, config);
                    }
                }
                Thread.sleep(ROUND_MS);
            }
        } catch (InterruptedException e) {
            // the inventory stopped
        }
    }

    /** START_INVENTORY's select: the mask's bits against the bank's bits at the offset. */
    private static boolean selected(Tag tag, byte[] config) {
        byte[] bank = tag.banks[config[1]];
        int offset = ((config[2] & 0xff) << 8) | (config[3] & 0xff);
        for (int i = 0; i < (config[4] & 0xff); i++) {
            int bit = offset + i;
            if (bank == null || bit / 8 >= bank.length) return false;
            if (((bank[bit / 8] >> (7 - bit % 8)) & 1) != ((config[5 + i / 8] >> (7 - i % 8)) & 1)) return false;
        }
        return true;
    }

    private void report(Tag tag, byte[] config) {
        int at = 5 + ((config[4] & 0xff) + 7) / 8;
        int userBytes = Math.min(config[at] & 0xff, tag.banks[3].length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int bank : new int[] { 1, 2 }) {
            out.write(tag.banks[bank].length);
            out.writeBytes(tag.banks[bank]);
        }
        out.write(userBytes);
        out.write(tag.banks[3], 0, userBytes);
        for (int i = 0; i < config[at + 1]; i++) {
            byte[] bank = tag.banks[config[at + 2 + 2 * i]];
            int word = config[at + 3 + 2 * i] & 0xff;
            boolean held = bank != null && 2 * word + 1 < bank.length;   // a word the tag lacks is reported as 0
            out.write(held ? bank[2 * word] : 0);
            out.write(held ? bank[2 * word + 1] : 0);
        }
        send(0x85, out.toByteArray());
    }
}
