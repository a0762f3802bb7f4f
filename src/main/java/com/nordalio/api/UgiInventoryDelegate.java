package com.nordalio.api;

/**
 * What an inventory reports to. The delegate declares nothing itself: it is called through each
 * listener interface below that it implements.
 */
public interface UgiInventoryDelegate {

    interface InventoryDidStartListener {
        void inventoryDidStart();
    }

    interface InventoryDidStopListener {
        void inventoryDidStop(int result);
    }

    /** Sees each read's raw bytes first; true leaves the tag out. */
    interface InventoryFilterLowLevelListener {
        boolean inventoryFilterLowLevel(byte[] rawData);
    }

    /** True leaves the tag with this EPC out. */
    interface InventoryFilterListener {
        boolean inventoryFilter(UgiEpc epc);
    }

    interface InventoryTagFoundListener {
        void inventoryTagFound(UgiTag tag, UgiInventory.DetailedPerReadData[] detailedPerReadData);
    }

    interface InventoryTagSubsequentFindsListener {
        void inventoryTagSubsequentFinds(UgiTag tag, int count, UgiInventory.DetailedPerReadData[] detailedPerReadData);
    }

    interface InventoryTagChangedListener {
        void inventoryTagChanged(UgiTag tag, boolean firstFind);
    }

    interface InventoryHistoryIntervalListener {
        void inventoryHistoryInterval();
    }
}
