package com.welvavex.mcs.rfid.v1.internal;

import com.welvavex.mcs.rfid.v1.RfidConstants;

/**
 * This class contains a set of RFID engine parameters.
 * <p>
 * This class inherits {@link Object#equals(Object)} from Object.
 * 
 * @see com.welvavex.mcs.rfid.v1.RfidParameters for regular format parameters
 */
public class RfidInternalParameters {

    // scan settings
    private String _scanMode;
    private String _populationSize;
    private int _scanMaxRefreshRate;
    private String _triggerMode;
    private boolean _selectNonMatching;
    private String _selectionBank;
    private int _selectionAddr;
    private String _selectionMask;

    // data reported
    private boolean _includeMemory;
    private boolean _includeTimeStamp;
    private boolean _includeRssi;
    private boolean _includeReadCount;

    // data format settings
    private String _outputMode;
    private String _wedgePrefix;
    private String _wedgeSuffix;
    private String _tagDelimiter;
    private String _metadataDelimiter;

    // tag memory settings
    private boolean _includeID;
    private int _memStart;
    private int _memEnd;

    // reader settings
    private String _supportedProtocols;
    private String _enabledProtocols;
    private int _asyncOnTime;
    private int _asyncOffTime;

    public RfidInternalParameters() {
        initDefaults();
    }

    /**
     * Sets the default for most settings. Scan mode, population size, trigger mode, selection bank
     * and both protocol fields are not set here and stay null. No setter in this class validates
     * its argument; checks live in RfidParameters.
     */
    private void initDefaults() {

        // scan settings
        _scanMaxRefreshRate = RfidConstants.SCAN_REFRESH_NEVER;

        // filtering
        _selectionMask = "";
        _selectionAddr = 0;
        _selectNonMatching = false;

        // data reported
        _includeMemory = true;
        // All four kinds of metadata are reported by default.
        _includeTimeStamp = true;
        _includeRssi = true;
        _includeReadCount = true;

        // data format settings
        _outputMode = RfidConstants.OUTPUT_MODE_INTENT;
        _wedgePrefix = "";
        // This is the "<break>" marker, not a newline; RfidParameters.getWedgeSuffix reads it back
        // as "\n".
        _wedgeSuffix = "<break>";
        _tagDelimiter = RfidConstants.DELIMITER_NEWLINE;
        _metadataDelimiter = RfidConstants.DELIMITER_COMMA;

        // tag memory settings
        _includeID = true;
        _memStart = 0;
        // The default range is 0 to 1024. Nothing in this class keeps the start at or below the
        // end.
        _memEnd = 1024;

        // power saving
        _asyncOnTime = 250;
        _asyncOffTime = 500;
    }

    /**
     * Sets the scan mode.
     * 
     * @param mode
     *            the mode
     */
    public void setScanMode(String mode) {
        _scanMode = mode;
    }

    /**
     * Gets the scan mode.
     * 
     * @return mode
     */
    public String getScanMode() {
        return _scanMode;
    }

    /**
     * Sets the scan max refresh rate which is the maximum number of times per
     * second to refresh window
     * 
     * @param maxRate
     *            rate
     */
    public void setScanMaxRefreshRate(int maxRate) {
        // No range check is made. RfidConstants defines 0 (SCAN_REFRESH_NEVER) and 10
        // (SCAN_REFRESH_MAX), but any int is stored as given.
        _scanMaxRefreshRate = maxRate;
    }

    /**
     * Gets the scan max refresh rate which is the maximum number of times per
     * second to refresh window
     * 
     * @return maxRate
     */
    public int getScanMaxRefreshRate() {
        return _scanMaxRefreshRate;
    }

    /**
     * Sets the trigger mode.
     * 
     * @param triggerMode
     *            the mode
     */
    public void setTriggerMode(String triggerMode) {
        _triggerMode = triggerMode;
    }

    /**
     * Gets the trigger mode.
     * 
     * @return mode
     */
    public String getTriggerMode() {
        return _triggerMode;
    }

    /**
     * Sets a flag for including tags that do not match the mask and address.
     * 
     * @param set
     *            true to include tags that do not match
     */
    public void setSelectNonMatching(boolean set) {
        _selectNonMatching = set;
    }

    /**
     * Gets the flag for including tags that do not match the mask and address.
     * 
     * @return true if tags that do not match are included
     */
    public boolean getSelectNonMatching() {
        return _selectNonMatching;
    }

    /**
     * Sets the flag indicating whether to report memory data.
     * 
     * @param on
     *            true to include
     */
    public void setIncludeMemory(boolean on) {
        _includeMemory = on;
    }

    /**
     * Gets the flag indicating whether to report memory data
     * 
     * @return true if included
     */
    public boolean getIncludeMemory() {
        return _includeMemory;
    }

    /**
     * Sets the flag indicating whether to report time stamp.
     * 
     * @param on
     *            true to include
     */
    public void setIncludeTimeStamp(boolean on) {
        _includeTimeStamp = on;
    }

    /**
     * Gets the flag indicating whether to report time stamp.
     * 
     * @return true if included
     */
    public boolean getIncludeTimeStamp() {
        return _includeTimeStamp;
    }

    /**
     * Sets the flag indicating whether to report RSSI data.
     * 
     * @param on
     *            true to include
     */
    public void setIncludeRssi(boolean on) {
        _includeRssi = on;
    }

    /**
     * Gets the flag for including the RSSI metadata.
     * 
     * @return true if included
     */
    public boolean getIncludeRssi() {
        return _includeRssi;
    }

    /**
     * Sets the flag indicating whether to report read count data.
     * 
     * @param on
     *            true to include
     */
    public void setIncludeReadCount(boolean on) {
        _includeReadCount = on;
    }

    /**
     * Gets the flag indicating whether to report read count
     * 
     * @return true if included
     */
    public boolean getIncludeReadCount() {
        return _includeReadCount;
    }

    /**
     * Sets a flag indicating whether the tag ID should be read.
     * 
     * @param set
     *            true if included
     */
    public void setIncludeID(boolean set) {
        _includeID = set;
    }

    /**
     * Gets a flag indicating whether to include the tag ID
     * 
     * @return true if included
     */
    public boolean getIncludeID() {
        return _includeID;
    }

    /**
     * Sets a start offset in the tag's memory bank to read data from after the
     * identity has been read.
     * 
     * @param offset
     *            the offset
     */
    public void setMemStart(int offset) {
        // No sign check is made here; RfidParameters.setMemStart rejects negatives before calling
        // this.
        _memStart = offset;
    }

    /**
     * Gets a start offset in the tag's memory bank to read data from after the
     * identity has been read.
     * 
     * @return offset
     */
    public int getMemStart() {
        return _memStart;
    }

    /**
     * Sets an end offset in the tag's memory bank to read data from after the
     * identity has been read.
     * 
     * @param offset
     *            the offset
     */
    public void setMemEnd(int offset) {
        // No sign check is made here; RfidParameters.setMemEnd rejects negatives before calling
        // this.
        _memEnd = offset;
    }

    /**
     * Gets an end offset in the tag's memory bank to read data from after the
     * identity has been read.
     * 
     * @return offset
     */
    public int getMemEnd() {
        return _memEnd;
    }

    /**
     * Sets the amount of time in ms to enable the RFID module.
     * 
     * @param time
     *            in milliseconds
     */
    public void setAsyncOnTime(int time) {
        // Stored as given, with no check for zero or negative times.
        _asyncOnTime = time;
    }

    /**
     * Gets the amount of time in ms to enable the RFID module.
     * 
     * @return time in milliseconds
     */
    public int getAsyncOnTime() {
        return _asyncOnTime;
    }

    /**
     * Sets the amount of time in ms to disable the RFID module.
     * 
     * @param time
     *            in milliseconds
     */
    public void setAsyncOffTime(int time) {
        // Stored as given, with no check for zero or negative times.
        _asyncOffTime = time;
    }

    /**
     * Gets the amount of time in ms to disable the RFID module.
     * 
     * @return time in milliseconds
     */
    public int getAsyncOffTime() {
        return _asyncOffTime;
    }

    /**
     * Set the RFID module's population size
     * 
     * @param populationSize
     *            the number to set
     */
    public void setPopulationSize(String populationSize) {
        // Kept as a string and stored without parsing, so a non-numeric value is accepted.
        _populationSize = populationSize;
    }

    /**
     * Get the RFID module's population size setting
     * 
     * @return populationSize
     */
    public String getPopulationSize() {
        return _populationSize;
    }

    /**
     * Sets the output mode (wedge or tag).
     * 
     * @param mode
     *            the output mode
     */
    public void setOutputMode(String mode) {
        _outputMode = mode;
    }

    /**
     * Gets the output mode (wedge or tag).
     * 
     * @return output mode
     */
    public String getOutputMode() {
        return _outputMode;
    }

    /**
     * Sets the keyboard wedge prefix characters as a string. This is ignored
     * unless the output mode is set to keyboard wedge.
     * 
     * @param prefix
     *            the prefix string
     */
    public void setWedgePrefix(String prefix) {
        // Stored verbatim, including marker strings such as "<tab>".
        _wedgePrefix = prefix;
    }

    /**
     * Gets the keyboard wedge prefix characters. This is ignored unless the
     * output mode is set to keyboard wedge.
     * 
     * @return prefix string
     */
    public String getWedgePrefix() {
        return _wedgePrefix;
    }

    /**
     * Sets the keyboard wedge suffix characters as a string. This is ignored
     * unless the output mode is set to keyboard wedge.
     * 
     * @param suffix
     *            the suffix string
     */
    public void setWedgeSuffix(String suffix) {
        _wedgeSuffix = suffix;
    }

    /**
     * Gets the keyboard wedge suffix characters. This is ignored unless the
     * output mode is set to keyboard wedge.
     * 
     * @return suffix string
     */
    public String getWedgeSuffix() {
        return _wedgeSuffix;
    }

    /**
     * Sets the tag delimiter. This is ignored unless the output mode is set to
     * keyboard wedge.
     * 
     * @param delimiter
     *            the delimiter to set
     */
    public void setTagDelimiter(String delimiter) {
        // Only RfidParameters restricts this to the five RfidConstants delimiter names; calling
        // this directly accepts any string, including null.
        _tagDelimiter = delimiter;
    }

    /**
     * Gets the tag delimiter. This is ignored unless the output mode is set to
     * keyboard wedge.
     * 
     * @return delimiter
     */
    public String getTagDelimiter() {
        return _tagDelimiter;
    }

    /**
     * Sets the metadata delimiter. This is ignored unless the output mode is
     * set to keyboard wedge.
     * 
     * @param delimiter
     *            the delimiter to set
     */
    public void setMetadataDelimiter(String delimiter) {
        // Only RfidParameters restricts this to the five RfidConstants delimiter names; calling
        // this directly accepts any string, including null.
        _metadataDelimiter = delimiter;
    }

    /**
     * Gets the metadata delimiter. This is ignored unless the output mode is
     * set to keyboard wedge.
     * 
     * @return delimiter
     */
    public String getMetadataDelimiter() {
        return _metadataDelimiter;
    }

    /**
     * Sets the selection tag memory bank ID
     * 
     * @param bank
     *            ID
     */
    public void setSelectionBank(String bank) {
        _selectionBank = bank;
    }

    /**
     * Gets the selection tag memory bank ID
     * 
     * @return bank ID
     */
    public String getSelectionBank() {
        return _selectionBank;
    }

    /**
     * Sets the selection byte address
     * 
     * @param addr
     *            byte address
     */
    public void setSelectionAddr(int addr) {
        // Stored without a range or sign check.
        _selectionAddr = addr;
    }

    /**
     * Gets the selection byte address
     * 
     * @return byte address
     */
    public int getSelectionAddr() {
        return _selectionAddr;
    }

    /**
     * Sets the selection mask as a hexadecimal string.
     * 
     * @param hexMask
     *            hexadecimal mask string
     */
    public void setSelectionMask(String hexMask) {
        // Stored without checking that the string is hexadecimal.
        _selectionMask = hexMask;
    }

    /**
     * Gets the selection mask as a hexadecimal string.
     * 
     * @return hexMask
     */
    public String getSelectionMask() {
        return _selectionMask;
    }

}
