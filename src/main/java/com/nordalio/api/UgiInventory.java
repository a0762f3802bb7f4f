package com.nordalio.api;

/**
 * An inventory of the tags in range, run by the reader with a UgiRfidConfiguration and reported to
 * a UgiInventoryDelegate.
 */
public class UgiInventory {

    /** The memory words read with one read of a tag, as the configuration's detailedPerRead fields ask. */
    public static class DetailedPerReadData {
        private final int readData1;
        private final int readData2;

        DetailedPerReadData(int readData1, int readData2) {
            this.readData1 = readData1;
            this.readData2 = readData2;
        }

        public int getReadData1() {
            return readData1;
        }

        public int getReadData2() {
            return readData2;
        }
    }

    public enum TagAccessReturnValues {
        OK, INVENTORY_STOPPED, GENERAL_ERROR, MEMORY_OVERRUN, PASSWORD_REQUIRED, REQUIRES_AUTHENTICATION,
        TAG_NOT_FOUND, WRONG_PASSWORD, UNKNOWN
    }

    public interface StopInventoryCompletion {
        void exec();
    }

    public interface ChangePowerCompletion {
        void exec(boolean success);
    }

    public interface GetBatteryInfoCompletion {
        void exec(Ugi.BatteryInfo batteryInfo);
    }

    public interface TagAccessCompletion {
        void exec(UgiTag tag, TagAccessReturnValues result);
    }

    public interface TagReadCompletion {
        void exec(UgiTag tag, byte[] data, TagAccessReturnValues result);
    }

    public interface TagCustomCommandCompletion {
        void exec(UgiTag tag, boolean headerBit, byte[] response, TagAccessReturnValues result);
    }

    private final UgiInventoryDelegate delegate;
    private final UgiRfidConfiguration rfidConfiguration;
    private boolean paused;

    UgiInventory(UgiInventoryDelegate delegate, UgiRfidConfiguration rfidConfiguration) {
        this.delegate = delegate;
        this.rfidConfiguration = rfidConfiguration;
    }

    public UgiRfidConfiguration getRfidConfiguration() {
        return rfidConfiguration;
    }

    public boolean isPaused() {
        return paused;
    }
}
