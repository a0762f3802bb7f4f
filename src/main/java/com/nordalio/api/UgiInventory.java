/*
 * Runs one RFID inventory. start encodes the configuration into a START_INVENTORY packet and
 * schedules a history tick that repeats every 500 ms. Each TAG payload given to tagRead is parsed,
 * filtered and merged into a map of tags, and the delegate is told only through the listener
 * interfaces it implements. The tick shifts every tag's read counts by one slot and marks tags
 * with no reads left as not visible. Pausing stops the reader but keeps the tags and leaves the
 * tick running; stopping cancels the tick, reports to the delegate and the stop completion, and
 * tells Ugi the inventory ended.
 */
package com.nordalio.api;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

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

    /** How often each tag's read history moves on by one slot, in milliseconds. */
    private static final int HISTORY_INTERVAL_MS = 500;

    private final UgiInventoryDelegate delegate;
    private final UgiRfidConfiguration rfidConfiguration;
    /**
     * While true, readerStopped ignores the reader's stop report, so a pause does not end the
     * inventory.
     */
    private boolean paused;
    /**
     * Set on the first start report, so inventoryDidStart fires once even after resumes.
     */
    private boolean started;
    private StopInventoryCompletion stopCompletion;
    /**
     * Insertion ordered, so the tick visits tags in the order they were first found; entries are
     * never removed here, even for tags that stop being visible.
     */
    private final Map<UgiEpc, UgiTag> tags = new LinkedHashMap<>();

    UgiInventory(UgiInventoryDelegate delegate, UgiRfidConfiguration rfidConfiguration) {
        this.delegate = delegate;
        this.rfidConfiguration = rfidConfiguration;
    }

    /** Sends the configuration to the reader (see the protocol in Ugi) and starts the history intervals. */
    void start() {
        sendStart();
        // The first tick is scheduled here; each tick schedules the next itself.
        Util.runOnMainThreadDelayed(HISTORY_INTERVAL_MS, historyInterval);
    }

    void sendStart() {
        UgiRfidConfiguration c = rfidConfiguration;
        // Rounds bits up to whole bytes: 12 bits gives (12 + 7) / 8 = 2, and 0 bits gives 0, so
        // selectMask is not read when there is no mask.
        int maskBytes = (c.selectMaskBitLength + 7) / 8;
        int reads = c.detailedPerReadData ? c.detailedPerReadNumReads : 0;
        // Example: a 12-bit mask and two detailed reads give 7 + 2 + 4 = 13 entries: power, bank,
        // offset high, offset low, bit length, two mask bytes, maxUserBytes, read count, then bank
        // and word offset for each read.
        int[] payload = new int[7 + maskBytes + 2 * reads];
        // The power level is sent as a whole number, so 29.6 is sent as 30.
        payload[0] = (int) Math.round(c.initialPowerLevel);
        // The bank is sent as its enum position, which follows the Gen2 bank numbers.
        payload[1] = c.selectBank.ordinal();
        payload[2] = c.selectOffset >> 8;
        payload[3] = c.selectOffset;
        payload[4] = c.selectMaskBitLength;
        for (int i = 0; i < maskBytes; i++) payload[5 + i] = c.selectMask[i];
        payload[5 + maskBytes] = c.maxUserBytes;
        payload[6 + maskBytes] = reads;
        int at = 7 + maskBytes;
        if (reads > 0) { payload[at++] = c.detailedPerReadMemoryBank1.ordinal(); payload[at++] = c.detailedPerReadWordOffset1; }
        if (reads > 1) { payload[at++] = c.detailedPerReadMemoryBank2.ordinal(); payload[at] = c.detailedPerReadWordOffset2; }
        Ugi.getSingleton().send(Ugi.START_INVENTORY, payload);
    }

    /** Stops the inventory; the completion runs when the reader has stopped, or at once with no reader connected. */
    public void stopInventory(StopInventoryCompletion completion) {
        stopCompletion = completion;
        // Cleared first so the coming stop report is not ignored as a pause.
        paused = false;
        Ugi.getSingleton().send(Ugi.STOP_INVENTORY);
        // With no reader connected, no stop report will arrive, so the stop is finished here with
        // result 0.
        if (Ugi.getSingleton().getConnectionState() != Ugi.ConnectionStates.CONNECTED) readerStopped(0);
    }

    /** Stops the reader while keeping the inventory and its tags, until resumeInventory. */
    public void pauseInventory() {
        paused = true;
        // The history tick is left running, so while paused the tags' histories empty and they
        // turn not visible.
        Ugi.getSingleton().send(Ugi.STOP_INVENTORY);
        Ugi.getSingleton().notifyInventoryStateListeners();
    }

    public void resumeInventory() {
        paused = false;
        // The tick was never cancelled during the pause, so only the start packet is sent again.
        sendStart();
        Ugi.getSingleton().notifyInventoryStateListeners();
    }

    void readerStarted() {
        if (!started && delegate instanceof UgiInventoryDelegate.InventoryDidStartListener) {
            ((UgiInventoryDelegate.InventoryDidStartListener) delegate).inventoryDidStart();
        }
        started = true;
    }

    void readerStopped(int result) {
        // The stop report that follows pauseInventory lands here and changes nothing.
        if (paused) return;
        Util.cancelOnMainThread(historyInterval);
        if (delegate instanceof UgiInventoryDelegate.InventoryDidStopListener) {
            ((UgiInventoryDelegate.InventoryDidStopListener) delegate).inventoryDidStop(result);
        }
        if (stopCompletion != null) stopCompletion.exec();
        // Runs after the delegate and the completion have been told.
        Ugi.getSingleton().inventoryEnded();
    }

    /** A TAG packet's payload: the tag is found, found again or left out by the delegate's filters. */
    void tagRead(byte[] raw) {
        // The low-level filter sees the raw bytes before any parsing; true drops the read
        // entirely.
        if (delegate instanceof UgiInventoryDelegate.InventoryFilterLowLevelListener
                && ((UgiInventoryDelegate.InventoryFilterLowLevelListener) delegate).inventoryFilterLowLevel(raw)) return;
        int at = 0;
        // The payload is a series of length-prefixed fields. Java evaluates at + 1 before the
        // compound assignment moves at past the field. Example: raw = [2, a, b, 0, 0, x, y] gives
        // EPC [a, b] and at = 3.
        byte[] epcBytes = Arrays.copyOfRange(raw, at + 1, at += 1 + (raw[at] & 0xff));
        // Continuing the example: the TID length is 0, so tid is empty and at becomes 4.
        byte[] tid = Arrays.copyOfRange(raw, at + 1, at += 1 + (raw[at] & 0xff));
        int userLength = raw[at] & 0xff;
        // A zero-length user field yields null rather than an empty array; in the example, at then
        // becomes 5.
        byte[] user = userLength == 0 ? null : Arrays.copyOfRange(raw, at + 1, at + 1 + userLength);
        at += 1 + userLength;
        // The remaining bytes are read as 16-bit big-endian words. In the example (7 - 5) / 2 = 1
        // word, so detailed holds word(x, y) and 0 for the second value.
        int words = (raw.length - at) / 2;
        DetailedPerReadData[] detailed = words == 0 ? null : new DetailedPerReadData[] {
                new DetailedPerReadData(word(raw, at), words > 1 ? word(raw, at + 2) : 0) };
        UgiEpc epc = new UgiEpc(epcBytes);
        if (delegate instanceof UgiInventoryDelegate.InventoryFilterListener
                && ((UgiInventoryDelegate.InventoryFilterListener) delegate).inventoryFilter(epc)) return;

        long now = System.currentTimeMillis();
        // The state is fetched before update; its fields are final, so it keeps the visibility and
        // read counts from before this read.
        UgiTag tag = tags.get(epc);
        boolean firstFind = tag == null;
        if (firstFind) {
            tag = new UgiTag(this, epc, tid, user, null, now, null, null, null, null);
            tags.put(epc, tag);
        }
        UgiTagReadState state = tag.getTagReadState();
        // On a first find the history starts as historyDepth zeros; otherwise getReadHistory
        // returns a copy, so incrementing it leaves the old state untouched.
        int[] history = firstFind ? new int[rfidConfiguration.historyDepth] : state.getReadHistory();
        // Slot 0 is the current interval, so a first find ends with history [1, 0, 0, ...]. This
        // needs historyDepth of at least one.
        history[0]++;
        // The total read count grows by one per call, starting at 1 on a first find.
        tag.update(tid, user, null, true, firstFind ? 1 : state.getTotalReads() + 1, now, 0, 0, history);
        if (firstFind && delegate instanceof UgiInventoryDelegate.InventoryTagFoundListener) {
            ((UgiInventoryDelegate.InventoryTagFoundListener) delegate).inventoryTagFound(tag, detailed);
        } else if (!firstFind && delegate instanceof UgiInventoryDelegate.InventoryTagSubsequentFindsListener) {
            ((UgiInventoryDelegate.InventoryTagSubsequentFindsListener) delegate).inventoryTagSubsequentFinds(tag, 1, detailed);
        }
        // Fires on a first find, and when a known tag that had gone not visible is read again;
        // reads of a tag already visible do not fire it.
        if ((firstFind || !state.isVisible()) && delegate instanceof UgiInventoryDelegate.InventoryTagChangedListener) {
            ((UgiInventoryDelegate.InventoryTagChangedListener) delegate).inventoryTagChanged(tag, firstFind);
        }
    }

    private static int word(byte[] bytes, int at) {
        // Combines two bytes big-endian, masking each to 0..255: bytes 0x01, 0xFF give 0x01FF =
        // 511.
        return ((bytes[at] & 0xff) << 8) | (bytes[at + 1] & 0xff);
    }

    /** Moves each tag's history on by one slot; a tag with no reads left in its history is no longer visible. */
    private final Runnable historyInterval = new Runnable() {
        @Override
        public void run() {
            for (UgiTag tag : tags.values()) {
                UgiTagReadState state = tag.getTagReadState();
                int[] history = new int[rfidConfiguration.historyDepth];
                // The counts move one slot older, the oldest drops off and slot 0 starts at zero.
                // With depth 3, [2, 0, 1] becomes [0, 2, 0].
                System.arraycopy(state.getReadHistory(), 0, history, 1, history.length - 1);
                boolean visible = false;
                // A tag stays visible while any slot has a read: [0, 2, 0] is visible, and two
                // more empty ticks give [0, 0, 0], which is not.
                for (int reads : history) visible |= reads > 0;
                tag.update(tag.getTidBytes(), tag.getUserBytes(), tag.getReservedBytes(), visible, state.getTotalReads(),
                        state.getLastReadTime(), 0, 0, history);
                // Fires only when a tag changes from visible to not visible, not on every tick of
                // a tag that stays hidden.
                if (state.isVisible() && !visible && delegate instanceof UgiInventoryDelegate.InventoryTagChangedListener) {
                    ((UgiInventoryDelegate.InventoryTagChangedListener) delegate).inventoryTagChanged(tag, false);
                }
            }
            if (delegate instanceof UgiInventoryDelegate.InventoryHistoryIntervalListener) {
                ((UgiInventoryDelegate.InventoryHistoryIntervalListener) delegate).inventoryHistoryInterval();
            }
            // Reschedules itself; readerStopped cancels this, except while paused.
            Util.runOnMainThreadDelayed(HISTORY_INTERVAL_MS, this);
        }
    };

    public UgiRfidConfiguration getRfidConfiguration() {
        return rfidConfiguration;
    }

    public boolean isPaused() {
        return paused;
    }
}
