package com.fenrozo.idengine.rfid.api;

import android.util.Log;

import com.fenrozo.idengine.api.Constants;
import com.fenrozo.idengine.api.Device;
import com.fenrozo.idengine.api.DeviceException;
import com.fenrozo.idengine.api.DeviceInfo;
import com.fenrozo.idengine.api.DeviceManager;
import com.fenrozo.idengine.api.Setting;
import com.fenrozo.idengine.api.SettingGroup;
import com.fenrozo.idengine.api.SettingInfo;
import com.fenrozo.idengine.internal.InternalUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * API for managing the RFID functionality of a device.
 */
public class RfidReader extends Device {

    /**
     * Each accessor below maps to one setting group and setting. Returned values are cast to the
     * expected type, so a stored value of another type fails with a cast error, not a
     * DeviceException.
     */
    private static final String TAG = RfidReader.class.getSimpleName();

    protected RfidReader(DeviceManager dm, DeviceInfo deviceInfo) {
        super(dm, deviceInfo);
    }

    /**
     * Gets the RFID region setting of the reader.
     *
     * @return The region selected for operation.
     * @throws DeviceException If an error occurs.
     */
    public RfidRegion getRegion() throws DeviceException {
        // Region, duplicate reporting and scan settings live in the DEVICE group, while read and
        // write power live in the RADIO group.
        return (RfidRegion) getValue(Constants.SettingGroups.DEVICE, RfidConstants.Settings.REGION);
    }

    /**
     * Sets the read power.
     *
     * @param power The read power. Use {@link #getMinReadPower()} and {@link #getMaxReadPower()} to query power range.
     * @see #getMinReadPower()
     * @see #getMaxReadPower()
     */
    public void setReadPower(int power) throws DeviceException {
        setValue(RfidConstants.SettingGroups.RADIO, RfidConstants.Settings.READ_POWER, power);
    }

    /**
     * Gets the read power.
     *
     * @return The read power.
     */
    public int getReadPower() throws DeviceException {
        return (Integer) getValue(RfidConstants.SettingGroups.RADIO, RfidConstants.Settings.READ_POWER);
    }

    /**
     * Sets the write power.
     *
     * @param power The write power. Use {@link #getMinWritePower()} and {@link #getMaxWritePower()} to query power
     *              range.
     * @see #getMinWritePower()
     * @see #getMaxWritePower()
     */
    public void setWritePower(int power) throws DeviceException {
        setValue(RfidConstants.SettingGroups.RADIO, RfidConstants.Settings.WRITE_POWER, power);
    }

    /**
     * Gets the write power.
     *
     * @return The write power.
     */
    public int getWritePower() throws DeviceException {
        return (Integer) getValue(RfidConstants.SettingGroups.RADIO, RfidConstants.Settings.WRITE_POWER);
    }

    /**
     * Sets the duplicate tag reporting setting.
     *
     * @param enabled True if duplicate reporting is enabled, false otherwise.
     */
    public void setDuplicateReportingEnabled(boolean enabled) throws DeviceException {
        setValue(Constants.SettingGroups.DEVICE, RfidConstants.Settings.DUPLICATE_TAG_REPORTING, enabled);
    }

    /**
     * Gets the duplicate tag reporting setting.
     *
     * @return True if duplicate tag reporting is enabled, false otherwise.
     * @see #setDuplicateReportingEnabled(boolean)
     */
    public boolean isDuplicateReportingEnabled() throws DeviceException {
        return (Boolean) getValue(Constants.SettingGroups.DEVICE, RfidConstants.Settings.DUPLICATE_TAG_REPORTING);
    }

    /**
     * Gets the minimum supported read power.
     *
     * @return The minimum supported read power.
     * @throws com.fenrozo.idengine.api.DeviceException If the read power range is not available.
     */
    public int getMinReadPower() throws DeviceException {
        // The range comes from the setting's type, which must be a Setting.Range with Integer
        // bounds. Missing info, another type or a failed cast all become ERROR_NOT_SUPPORTED, so
        // callers see one error for "no range".
        SettingInfo si = getSettingInfo(RfidConstants.SettingGroups.RADIO, RfidConstants.Settings.READ_POWER);
        if (si == null || si.getType() == null)
            throw new DeviceException(Constants.DeviceErrors.ERROR_NOT_SUPPORTED);

        try {
            return (Integer) ((Setting.Range) si.getType()).getMin();
        } catch (Exception e) {
            Log.e(TAG, "Error in getMinReadPower(): " + e);
            throw new DeviceException(Constants.DeviceErrors.ERROR_NOT_SUPPORTED);
        }
    }

    /**
     * Gets the maximum supported read power.
     *
     * @return The maximum supported read power.
     * @throws com.fenrozo.idengine.api.DeviceException If the read power range is not available.
     */
    public int getMaxReadPower() throws DeviceException {
        // Same checks and error mapping as getMinReadPower, reading the upper bound.
        SettingInfo si = getSettingInfo(RfidConstants.SettingGroups.RADIO, RfidConstants.Settings.READ_POWER);
        if (si == null || si.getType() == null)
            throw new DeviceException(Constants.DeviceErrors.ERROR_NOT_SUPPORTED);

        try {
            return (Integer) ((Setting.Range) si.getType()).getMax();
        } catch (Exception e) {
            Log.e(TAG, "Error in getMaxReadPower(): " + e);
            throw new DeviceException(Constants.DeviceErrors.ERROR_NOT_SUPPORTED);
        }
    }

    /**
     * Gets the minimum supported write power.
     *
     * @return The minimum supported write power.
     * @throws com.fenrozo.idengine.api.DeviceException If the write power range is not available.
     */
    public int getMinWritePower() throws DeviceException {
        // Same checks and error mapping as getMinReadPower, for the write power setting.
        SettingInfo si = getSettingInfo(RfidConstants.SettingGroups.RADIO, RfidConstants.Settings.WRITE_POWER);
        if (si == null || si.getType() == null)
            throw new DeviceException(Constants.DeviceErrors.ERROR_NOT_SUPPORTED);

        try {
            return (Integer) ((Setting.Range) si.getType()).getMin();
        } catch (Exception e) {
            Log.e(TAG, "Error in getMinWritePower(): " + e);
            throw new DeviceException(Constants.DeviceErrors.ERROR_NOT_SUPPORTED);
        }
    }

    /**
     * Gets the maximum supported write power.
     *
     * @return The maximum supported write power.
     * @throws com.fenrozo.idengine.api.DeviceException If the write power range is not available.
     */
    public int getMaxWritePower() throws DeviceException {
        // Same checks and error mapping as getMinReadPower, for the upper write power bound.
        SettingInfo si = getSettingInfo(RfidConstants.SettingGroups.RADIO, RfidConstants.Settings.WRITE_POWER);
        if (si == null || si.getType() == null)
            throw new DeviceException(Constants.DeviceErrors.ERROR_NOT_SUPPORTED);

        try {
            return (Integer) ((Setting.Range) si.getType()).getMax();
        } catch (Exception e) {
            Log.e(TAG, "Error in getMaxWritePower(): " + e);
            throw new DeviceException(Constants.DeviceErrors.ERROR_NOT_SUPPORTED);
        }
    }

    /**
     * Starts scanning.
     */
    public void startScan() throws DeviceException {
        setValue(Constants.SettingGroups.DEVICE, Constants.Settings.START_SCAN, true);
    }

    /**
     * Sets the scan timeout and starts scanning.
     *
     * @param timeoutSeconds The scan timeout.
     * @throws com.fenrozo.idengine.api.DeviceException If an error occurs.
     */
    public void startScan(int timeoutSeconds) throws DeviceException {
        // The timeout is set before the start flag, so the scan begins with the new timeout. It is
        // not reset afterward, so later startScan() calls keep it.
        setValue(Constants.SettingGroups.DEVICE, Constants.Settings.SCAN_TIMEOUT, timeoutSeconds * 1000);
        setValue(Constants.SettingGroups.DEVICE, Constants.Settings.START_SCAN, true);
    }

    /**
     * Checks whether this reader is scanning. Returns false if the state cannot be read.
     */
    public boolean isScanning() throws DeviceException {
        // The scan state is the START_SCAN flag read back. Any failure, including a value that is
        // not a Boolean, gives false instead of an exception.
        try {
            return (Boolean) getValue(Constants.SettingGroups.DEVICE, Constants.Settings.START_SCAN);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sets the scan timeout of this reader.
     *
     * @param timeoutSeconds The scan timeout.
     */
    public void setScanTimeout(int timeoutSeconds) throws DeviceException {
        setValue(Constants.SettingGroups.DEVICE, Constants.Settings.SCAN_TIMEOUT, timeoutSeconds * 1000);
    }

    /**
     * Gets the scan timeout of this reader.
     *
     * @return The scan timeout.
     * @see #startScan()
     * @see #setScanTimeout(int)
     */
    public int getScanTimeout() throws DeviceException {
        return (Integer) getValue(Constants.SettingGroups.DEVICE, Constants.Settings.SCAN_TIMEOUT) / 1000;
    }

    /**
     * Stops scanning.
     */
    public void stopScan() throws DeviceException {
        setValue(Constants.SettingGroups.DEVICE, Constants.Settings.START_SCAN, false);
    }

    /**
     * Enables or disables batch mode.
     *
     * @param enabled True to enable the batch mode, false otherwise.
     */
    public void setBatchMode(boolean enabled) throws DeviceException {
        setValue(Constants.SettingGroups.DEVICE, Constants.Settings.BATCH_MODE, enabled);
    }

    /**
     * Checks whether the batch mode of this reader is enabled.
     *
     * @return True if the batch mode is enabled, false otherwise or if the state cannot be read.
     */
    public boolean isBatchMode() throws DeviceException {
        // Like isScanning, any failure to read the flag gives false rather than throwing.
        try {
            return (Boolean) getValue(Constants.SettingGroups.DEVICE, Constants.Settings.BATCH_MODE);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Gets the list of tag protocol settings.
     *
     * @return The list of tag protocols supported by this reader.
     */
    public List<RfidTagProtocol> getSupportedProtocols() {
        List<RfidTagProtocol> settings = new ArrayList<RfidTagProtocol>();
        // Protocols are the setting groups that implement RfidTagProtocol. A new list is built on
        // each call and is empty if there are none.
        for (SettingGroup sg: getSettingGroups())
            if (sg instanceof RfidTagProtocol)
                settings.add((RfidTagProtocol) sg);
        return settings;
    }

    /**
     * Enables or disables a tag protocol.
     *
     * @throws DeviceException
     * @see #getSupportedProtocols()
     * @see #isProtocolEnabled(RfidTagProtocol)
     */
    public void setProtocolEnabled(RfidTagProtocol protocol, boolean enabled) throws DeviceException {
        // The protocol passed in is used directly as the setting group; use one of the groups from
        // getSupportedProtocols().
        setValue(protocol, Constants.Settings.ENABLE, enabled);
    }

    /**
     * Checks whether a tag protocol is enabled.
     *
     * @return True if the protocol is enabled, false otherwise.
     * @throws DeviceException
     * @see #getSupportedProtocols()
     * @see #setProtocolEnabled(RfidTagProtocol, boolean)
     */
    public boolean isProtocolEnabled(RfidTagProtocol protocol) throws DeviceException {
        // A protocol is itself a setting group, so its ENABLE setting is read from the protocol
        // object.
        return (Boolean) getValue(protocol, Constants.Settings.ENABLE);
    }

    /**
     * Writes data words to a given Gen2 tag. The tag is identified based on the filter provided.
     *
     * @param filter      Data filter to match a tag.
     * @param bank        Memory bank.
     * @param wordAddress Word address in the memory; must not be negative.
     * @param data        The data to be written to the tag as a byte array. This byte array length must be a multiple of
     *                    2.
     * @throws DeviceException
     */
    public void writeGen2Tag(Gen2TagFilter filter, Gen2MemoryBank bank, int wordAddress, byte[] data) throws DeviceException {
        // The checks run before any setting is touched, so a rejected call leaves the write filter
        // and write settings unchanged. Gen2 memory is written in 16-bit words, so the byte count
        // must be even: 4 bytes become 8 hex characters, which is 2 words.
        if (wordAddress < 0 || data == null || data.length % 2 != 0)
            throw new DeviceException(Constants.DeviceErrors.ERROR_ILLEGAL_VALUE);

        // The filter goes first; a null filter throws here, before bank, address or data are
        // written.
        setGen2WriteFilter(filter);
        setValue(RfidConstants.SettingGroups.GEN2_WRITE_TAGS, RfidConstants.Settings.GEN2_BANK, bank);
        setValue(RfidConstants.SettingGroups.GEN2_WRITE_TAGS, RfidConstants.Settings.WORD_ADDRESS, wordAddress);
        setValue(RfidConstants.SettingGroups.GEN2_WRITE_TAGS, RfidConstants.Settings.WORDS,
                InternalUtilities.bytesToHexString(data, false));
        // WRITE_COMMAND goes last, after filter, bank, address and words are set, so anything it
        // starts sees the full set of values from this call rather than values left from an
        // earlier write.
        setValue(RfidConstants.SettingGroups.GEN2_WRITE_TAGS, RfidConstants.Settings.WRITE_COMMAND, null);
    }

    /**
     * Writes EPC to Gen2 tag. The tag is identified based on the filter provided.
     *
     * @param filter      Data filter to match a tag.
     * @param data        The new EPC to be written to the tag as a byte array.
     * @throws DeviceException
     */
    public void writeGen2TagEpc(Gen2TagFilter filter, byte[] data) throws DeviceException {
        // Same order as writeGen2Tag, with the bank fixed to the EPC bank and the address to the
        // EPC's first word, so no address left from an earlier write applies.
        setGen2WriteFilter(filter);
        setValue(RfidConstants.SettingGroups.GEN2_WRITE_TAGS, RfidConstants.Settings.GEN2_BANK,
                RfidConstants.Gen2MemoryBanks.MEM_EPC);
        setValue(RfidConstants.SettingGroups.GEN2_WRITE_TAGS, RfidConstants.Settings.WORD_ADDRESS, 0);
        setValue(RfidConstants.SettingGroups.GEN2_WRITE_TAGS, RfidConstants.Settings.WORDS,
                InternalUtilities.bytesToHexString(data, false));
        setValue(RfidConstants.SettingGroups.GEN2_WRITE_TAGS, RfidConstants.Settings.WRITE_COMMAND, null);
    }

    /**
     * Writes a new EPC to the given Gen2 tag.
     *
     * @param tag     The tag to be modified with a new EPC code.
     * @param newEpc The new EPC to be written to the tag as a byte array.
     * @throws DeviceException
     */
    public void writeGen2TagEpc(Gen2Tag tag, byte[] newEpc) throws DeviceException {
        // The filter is built from the tag, so the write is aimed at that tag.
        writeGen2TagEpc(new Gen2TagFilter(tag), newEpc);
    }

    /**
     * Sets the Gen2 population size.
     *
     * @param size The population size to set.
     * @see #getPopulationSize()
     */
    public void setPopulationSize(RfidTagPopulationSize size) throws DeviceException {
        setValue(RfidConstants.SettingGroups.GEN2_READ_OPTIONS, RfidConstants.Settings.GEN2_POP_SIZE, size);
    }

    /**
     * Gets the Gen2 population size.
     *
     * @return The current population size of this reader.
     * @see #setPopulationSize(RfidTagPopulationSize)
     */
    public RfidTagPopulationSize getPopulationSize() throws DeviceException {
        return (RfidTagPopulationSize) getValue(RfidConstants.SettingGroups.GEN2_READ_OPTIONS,
                RfidConstants.Settings.GEN2_POP_SIZE);
    }

    /**
     * Sets the Gen2 session of this reader.
     *
     * @param session The session to be set.
     * @see #getSession()
     */
    public void setSession(Gen2Session session) throws DeviceException {
        // The session is stored as its position in the setting's choice list, not as the value
        // itself. Reordering that list changes the meaning of indices already stored on the
        // reader.
        int index = choiceValueToIndex(RfidConstants.SettingGroups.GEN2_READ_OPTIONS,
                RfidConstants.Settings.GEN2_SESSION, session);
        setValue(RfidConstants.SettingGroups.GEN2_READ_OPTIONS, RfidConstants.Settings.GEN2_SESSION, index);
    }

    /**
     * Gets the Gen2 session of this reader.
     *
     * @return The session currently set.
     * @see #setSession(Gen2Session)
     */
    public Gen2Session getSession() throws DeviceException {
        // The stored index is mapped back through the same choice list that setSession used.
        int index = (Integer) getValue(RfidConstants.SettingGroups.GEN2_READ_OPTIONS,
                RfidConstants.Settings.GEN2_SESSION);
        return (Gen2Session) choiceIndexToValue(RfidConstants.SettingGroups.GEN2_READ_OPTIONS,
                RfidConstants.Settings.GEN2_SESSION, index);
    }

    /**
     * Sets the Gen2 query target of this reader.
     *
     * @param qt The query target to be set.
     * @see #getGen2QueryTarget()
     */
    public void setGen2QueryTarget(Gen2QueryTarget qt) throws DeviceException {
        setValue(RfidConstants.SettingGroups.GEN2_READ_OPTIONS, RfidConstants.Settings.GEN2_QUERY_TARGET, qt);
    }

    /**
     * Gets the Gen2 query target of this reader.
     *
     * @return The query target currently set.
     * @see #setGen2QueryTarget(Gen2QueryTarget)
     */
    public Gen2QueryTarget getGen2QueryTarget() throws DeviceException {
        return (Gen2QueryTarget) getValue(RfidConstants.SettingGroups.GEN2_READ_OPTIONS,
                RfidConstants.Settings.GEN2_QUERY_TARGET);
    }

    /**
     * Sets the read sensitivity.
     *
     * @param rs The sensitivity level to be set.
     * @see #getGen2ReadSensitivity()
     */
    public void setGen2ReadSensitivity(Gen2ReadSensitivity rs) throws DeviceException {
        setValue(RfidConstants.SettingGroups.GEN2_READ_OPTIONS, RfidConstants.Settings.GEN2_READ_SENSITIVITY, rs);
    }

    /**
     * Gets the read sensitivity.
     *
     * @return The sensitivity level currently set.
     * @see #setGen2ReadSensitivity(Gen2ReadSensitivity)
     */
    public Gen2ReadSensitivity getGen2ReadSensitivity() throws DeviceException {
        return (Gen2ReadSensitivity) getValue(RfidConstants.SettingGroups.GEN2_READ_OPTIONS,
                RfidConstants.Settings.GEN2_READ_SENSITIVITY);
    }

    /**
     * Sets the Gen2 memory bank to be read.
     *
     * @param bank The memory bank to be set.
     * @see #getGen2ReadMemoryBank()
     */
    public void setGen2ReadMemoryBank(Gen2MemoryBank bank) throws DeviceException {
        setValue(RfidConstants.SettingGroups.GEN2_READ_MEMORY, RfidConstants.Settings.GEN2_READ_BANK, bank);
    }

    /**
     * Gets the Gen2 memory bank to be read.
     *
     * @return The memory bank currently set.
     * @see #setGen2ReadMemoryBank(Gen2MemoryBank)
     */
    public Gen2MemoryBank getGen2ReadMemoryBank() throws DeviceException {
        return (Gen2MemoryBank) getValue(RfidConstants.SettingGroups.GEN2_READ_MEMORY,
                RfidConstants.Settings.GEN2_READ_BANK);
    }

    /**
     * Sets the data filter for read operations. A null filter or an empty mask disables the filter.
     *
     * @param filter The memory data filter to be set.
     * @see #getGen2ReadFilter()
     */
    public void setGen2ReadFilter(Gen2TagFilter filter) throws DeviceException {
        // A null filter, a null mask or an empty mask only clears ENABLE. The mask, offset and
        // bank settings keep their previous values.
        if (filter == null || filter.mask == null || filter.mask.length == 0) {
            setValue(RfidConstants.SettingGroups.GEN2_READ_FILTER, Constants.Settings.ENABLE, false);
        } else {
            // ENABLE is turned on before the mask, offset and bank are written.
            setValue(RfidConstants.SettingGroups.GEN2_READ_FILTER, Constants.Settings.ENABLE, true);
            setValue(RfidConstants.SettingGroups.GEN2_READ_FILTER, RfidConstants.Settings.MASK,
                    filter.getMaskString());
            setValue(RfidConstants.SettingGroups.GEN2_READ_FILTER, RfidConstants.Settings.MASK_OFFSET,
                    filter.bitPointer);
            setValue(RfidConstants.SettingGroups.GEN2_READ_FILTER, RfidConstants.Settings.GEN2_BANK, filter.bank);
        }
    }

    /**
     * Gets the data filter for read operations.
     *
     * @return The memory data filter currently set, or null if the filter is disabled.
     * @see #setGen2ReadFilter(Gen2TagFilter)
     */
    public Gen2TagFilter getGen2ReadFilter() throws DeviceException {
        // If the filter is disabled, null is returned and the stored mask, offset and bank are not
        // read.
        if (!(Boolean) getValue(RfidConstants.SettingGroups.GEN2_READ_FILTER, Constants.Settings.ENABLE))
            return null;

        Gen2MemoryBank bank = (Gen2MemoryBank) getValue(RfidConstants.SettingGroups.GEN2_READ_FILTER,
                RfidConstants.Settings.GEN2_BANK);
        String mask = (String) getValue(RfidConstants.SettingGroups.GEN2_READ_FILTER, RfidConstants.Settings.MASK, "");
        int bitPointer = (Integer) getValue(RfidConstants.SettingGroups.GEN2_READ_FILTER,
                RfidConstants.Settings.MASK_OFFSET, 0);

        return new Gen2TagFilter(false, bank, bitPointer, mask);
    }

    private int choiceValueToIndex(SettingGroup sg, Setting s, Object value) throws DeviceException {
        return choiceValueToIndex(getSettingInfo(sg, s), value);
    }

    /**
     * Every failure maps to ERROR_ILLEGAL_VALUE: missing info, a type that is not a
     * Setting.Choice, or a value not in the list. The throw after the loop is caught below, so it
     * is logged and rethrown with the same code. Example: for choices [a, b, c] and value b, the
     * result is 1.
     */
    private int choiceValueToIndex(SettingInfo si, Object value) throws DeviceException {
        if (si == null || si.getType() == null)
            throw new DeviceException(Constants.DeviceErrors.ERROR_ILLEGAL_VALUE);

        try {
            int index = 0;
            for (Object choice: ((Setting.Choice) si.getType()).getChoices()) {
                if (InternalUtilities.eq(choice, value))
                    return index;
                index++;
            }
            throw new DeviceException(Constants.DeviceErrors.ERROR_ILLEGAL_VALUE);
        } catch (Exception e) {
            Log.e(TAG, "Error in choiceValueToIndex(): " + e);
            throw new DeviceException(Constants.DeviceErrors.ERROR_ILLEGAL_VALUE);
        }
    }

    private Object choiceIndexToValue(SettingGroup sg, Setting s, int index) throws DeviceException {
        return choiceIndexToValue(getSettingInfo(sg, s), index);
    }

    /**
     * An index outside the choice list or a type that is not a Setting.Choice is logged and
     * becomes ERROR_ILLEGAL_VALUE.
     */
    private Object choiceIndexToValue(SettingInfo si, int index) throws DeviceException {
        if (si == null || si.getType() == null)
            throw new DeviceException(Constants.DeviceErrors.ERROR_ILLEGAL_VALUE);

        try {
            return ((Setting.Choice)si.getType()).getChoices().get(index);
        } catch (Exception e) {
            Log.e(TAG, "Error in choiceIndexToValue(): " + e);
            throw new DeviceException(Constants.DeviceErrors.ERROR_ILLEGAL_VALUE);
        }
    }

    /**
     * There is no disabled state for writes: a null filter throws, and any other filter has all
     * three settings written, including an empty mask. This way no part of an earlier filter
     * remains.
     */
    private void setGen2WriteFilter(Gen2TagFilter filter) throws DeviceException {
        if (filter == null)
            throw new DeviceException(Constants.DeviceErrors.ERROR_ILLEGAL_VALUE);

        setValue(RfidConstants.SettingGroups.GEN2_WRITE_FILTER, RfidConstants.Settings.MASK, filter.getMaskString());
        setValue(RfidConstants.SettingGroups.GEN2_WRITE_FILTER, RfidConstants.Settings.MASK_OFFSET, filter.bitPointer);
        setValue(RfidConstants.SettingGroups.GEN2_WRITE_FILTER, RfidConstants.Settings.GEN2_BANK, filter.bank);
    }

}
