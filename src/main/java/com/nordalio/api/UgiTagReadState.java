package com.nordalio.api;

/**
 * A tag's reads as of one moment in an inventory; UgiTag makes a new one at each update.
 */
public class UgiTagReadState {
    private final UgiTag tag;
    private final boolean visible;
    private final int totalReads;
    private final long lastReadTime;
    private final double currentRangeInInches;
    private final double maxRangeInInches;
    private final int[] readHistory;

    UgiTagReadState(UgiTag tag, boolean visible, int totalReads, long lastReadTime, double currentRangeInInches,
                    double maxRangeInInches, int[] readHistory) {
        this.tag = tag;
        this.visible = visible;
        this.totalReads = totalReads;
        this.lastReadTime = lastReadTime;
        this.currentRangeInInches = currentRangeInInches;
        this.maxRangeInInches = maxRangeInInches;
        this.readHistory = readHistory;
    }

    public UgiTag getTag() {
        return tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getTotalReads() {
        return totalReads;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public double getCurrentRangeInInches() {
        return currentRangeInInches;
    }

    public double getMaxRangeInInches() {
        return maxRangeInInches;
    }

    /** Reads in each history interval, the newest first; historyDepth entries long. */
    public int[] getReadHistory() {
        return readHistory == null ? null : readHistory.clone();
    }
}
