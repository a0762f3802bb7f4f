package com.nordalio.api;

/** Micron-specific RFID functions */
public class UgiRfMicron {
    /** An enum of the various models of Magnus sensor tags */
    public enum MagnusModels {
        /** Magnus 401 tag */
        Model401,
        /** Magnus 402 tag */
        Model402,
        /** Magnus 403 tag */
        Model403
    }

    /** A tag's onboard RSSI relative to a target */
    public enum RssiLimitTypes {
        /** Don't compare with a limit */
        None,
        /** Include tags whose onboard RSSI is <= to the limit */
        LessThanOrEqual,
        /** Include tags whose onboard RSSI is >= to the limit */
        GreaterThanOrEqual
    }

    /**
     * Configure this reader to read Magnus sensor values (Sensor Code and RSSI Data), optionally
     * selecting tags with RSSI values matching a selector.
     * @param config reader configuration to modify. Configurable settings in this configuration are
     *               left as-is. Non-configurable settings are filled in.
     * @param magnusModel Magnus tag model being used
     * @param limitType whether and how to limit by tag RSSI values
     * @param rssiLimit RSSI values to match on, if requested, from 0 to 31, inclusive
     * @return config for reading Magnus sensor values
     */
    public static UgiRfidConfiguration configToReadMagnusSensorValue(UgiRfidConfiguration config, MagnusModels magnusModel, RssiLimitTypes limitType, int rssiLimit) {
        config.forceTari25 = true;

        // First set up to report sensor code. If there's a specific RSSI matcher criteria, we'll
        // add the on-chip RSSI to this report later in this config setup.
        config.detailedPerReadData = true;
        config.detailedPerReadNumReads = 1;
        // Sensor code location per model. A null model matches no branch and leaves bank 1 and
        // offset 1 as they were in config.
        if (magnusModel == MagnusModels.Model401) {
            config.detailedPerReadMemoryBank1 = UgiRfidConfiguration.MemoryBank.User;
            config.detailedPerReadWordOffset1 = 11;
        } else if (magnusModel == MagnusModels.Model402) {
            config.detailedPerReadMemoryBank1 = UgiRfidConfiguration.MemoryBank.Reserved;
            config.detailedPerReadWordOffset1 = 11;
        } else if (magnusModel == MagnusModels.Model403) {
            config.detailedPerReadMemoryBank1 = UgiRfidConfiguration.MemoryBank.Reserved;
            config.detailedPerReadWordOffset1 = 12;
        }

        if (limitType != RssiLimitTypes.None) {
            // Set up filter criteria to select on RSSI: the limit in the low five bits, the comparison
            // direction in bit 5, selected in the user memory bank.
            int mask = rssiLimit;
            // rssiLimit is not range-checked. For example, limit 12 gives mask 0x0C for
            // LessThanOrEqual and 0x2C for GreaterThanOrEqual. A limit of 32 or more sets bit 5 or
            // higher itself and changes the comparison.
            mask |= ((limitType == RssiLimitTypes.GreaterThanOrEqual) ? 0x01 : 0x00) << 5;
            config.selectMask = new byte[] { (byte) mask};
            // All 8 bits are compared, so bits 6 and 7 of the tag value must be zero to match.
            config.selectMaskBitLength = 8;
            // These are bit offsets into user memory, and Model403 uses a different position from
            // the other two models.
            config.selectOffset = (magnusModel == MagnusModels.Model403 ? 208 : 160);
            config.selectBank = UgiRfidConfiguration.MemoryBank.User;

            // Also get the Magnus on-chip RSSI values, since they are our selection criteria.
            config.detailedPerReadNumReads = 2;
            if (magnusModel == MagnusModels.Model401) {
                config.detailedPerReadMemoryBank2 = UgiRfidConfiguration.MemoryBank.User;
                config.detailedPerReadWordOffset2 = 9;
            } else {
                config.detailedPerReadMemoryBank2 = UgiRfidConfiguration.MemoryBank.Reserved;
                config.detailedPerReadWordOffset2 = 13;
            }
        }

        return config;
    }

    /**
     * Return this tag's Magnus sensor code.
     * @param detailedData detailed per-read data for the tag
     * @return Magnus sensor code
     */
    public static int getMagnusSensorCode(UgiInventory.DetailedPerReadData detailedData) {
        // Valid only for data gathered with configToReadMagnusSensorValue, where read 1 holds the
        // sensor code.
        return detailedData.getReadData1();
    }

    /**
     * Return this tag's Magnus on-chip RSSI.
     * @param detailedData detailed per-read data for the tag
     * @return Magnus on-chip RSSI
     */
    public static int getMagnusOnChipRssi(UgiInventory.DetailedPerReadData detailedData) {
        return detailedData.getReadData2();
    }

    /**
     * Configure this reader to read Magnus temperature values.
     * @param config reader configuration to modify. Configurable settings in this configuration are
     *               left as-is. Non-configurable settings are filled in.
     * @return config for reading Magnus temperature values
     */
    public static UgiRfidConfiguration configToReadMagnusTemperature(UgiRfidConfiguration config) {
        // Set up parameters for how and when to read data.
        config.forceTari25 = true;
        config.delayAfterSelect = true;
        // Exactly 24 user bytes, so getMagnusTemperature can read the calibration words at bytes
        // 18 to 23.
        config.minUserBytes = 24;
        config.maxUserBytes = 24;

        // Select with an empty mask at the start of user memory word 7.
        config.selectMask = new byte[]  {
        };
        config.selectMaskBitLength = 0;
        // A zero-length mask matches every tag.
        config.selectOffset = 7*32;
        config.selectBank = UgiRfidConfiguration.MemoryBank.User;

        // Get the temperature value from reserved memory, one word at word offset 0x0e.
        config.detailedPerReadData = true;
        config.detailedPerReadNumReads = 1;
        config.detailedPerReadMemoryBank1 = UgiRfidConfiguration.MemoryBank.Reserved;
        config.detailedPerReadWordOffset1 = 14;

        config.initialPowerLevel = 25;
        config.minPowerLevel = 23;
        config.maxPowerLevel = 27;
        return config;
    }

    /**
     * Returns degrees, or -999 when the raw reading is 0. Requires a tag read with
     * configToReadMagnusTemperature; fewer than 24 user bytes throws
     * ArrayIndexOutOfBoundsException.
     */
    public static double getMagnusTemperature(UgiTag tag, UgiInventory.DetailedPerReadData detailedData) {
        if (detailedData.getReadData1() == 0) {
            Ugi.log("UgiRfMicron.getMagnusTemperature: raw data is 0, invalid");
            return -999;
        }

        // Calibration words stored in user memory bytes 18..23
        byte[] userData = tag.getUserBytes();
        int IDL = ((userData[18] & 0xff) << 8) | (userData[19] & 0xff);
        int IDH = ((userData[20] & 0xff) << 8) | (userData[21] & 0xff);
        int IL = ((userData[22] & 0xff) << 8) | (userData[23] & 0xff);

        // L is the top 12 bits of IDL and is the first calibration code. H is the low 4 bits of
        // IDL joined to the top 7 of IDH.
        int L = (IDL >> 4);
        // The second code is the low 9 bits of IDH joined to the top 3 of IL, and the second
        // temperature is bits 2 to 12 of IL. Example: L=1000, H=1100, code2=2000, temp2=1400,
        // raw=1500 gives 300*500/1000+1100-800=450, which is 45.0 degrees. The division is
        // integer, so Math.round has nothing to round, and equal codes throw ArithmeticException.
        int H = ((IDL & 0xf) << 7) | (IDH >> 9);
        // Linear interpolation between the two calibration points, in integer arithmetic
        double T = Math.round((((IL >> 2) & 0x7ff) - H) * (detailedData.getReadData1() - L) / ((((IDH & 0x1ff) << 3) | (IL >> 13)) - L) + H - 800);

        return T / 10;              // Magnus hardware is tenths of degree
    }
}
