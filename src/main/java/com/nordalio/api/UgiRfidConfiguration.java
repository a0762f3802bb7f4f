package com.nordalio.api;

/**
 * How an inventory runs: power, tag selection, what memory is read with each tag, and the read
 * history that each tag keeps.
 */
public class UgiRfidConfiguration {

    /** The Gen2 memory banks, in the order of their bank numbers. */
    public enum MemoryBank {
        Reserved, Epc, Tid, User
    }

    /** Initial, minimum and maximum power levels, in dBm. */
    public double initialPowerLevel = 30;
    public double minPowerLevel = 25;
    public double maxPowerLevel = 30;

    /** Use a Tari of 25 microseconds, as sensor tags need. */
    public boolean forceTari25;

    /** Select only the tags whose selectBank holds selectMask (selectMaskBitLength bits) at bit selectOffset. */
    public MemoryBank selectBank = MemoryBank.Epc;
    public int selectOffset;
    public byte[] selectMask;
    public int selectMaskBitLength;
    /** Wait after the select, as sensor tags need to measure. */
    public boolean delayAfterSelect;

    /** How many user memory bytes to read with each tag. */
    public int minUserBytes;
    public int maxUserBytes;

    /** Read up to two memory words with every read of a tag (UgiInventory.DetailedPerReadData). */
    public boolean detailedPerReadData;
    public int detailedPerReadNumReads;
    public MemoryBank detailedPerReadMemoryBank1 = MemoryBank.Epc;
    public int detailedPerReadWordOffset1;
    public MemoryBank detailedPerReadMemoryBank2 = MemoryBank.Epc;
    public int detailedPerReadWordOffset2;

    /** How many history intervals each tag's read history holds. */
    public int historyDepth = 20;
}
