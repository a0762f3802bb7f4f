package com.welvavex.mcs.rfid.v1;

import com.welvavex.mcs.rfid.v1.internal.RfidInternalParameters;

/**
 * This class contains a set of RFID engine parameters.
 * <p>
 * This class inherits {@link Object#equals(Object)} from Object.
 * 
 */
public class RfidParameters {

    /**
     * All accessors delegate to this object; the checks in this class run before any value reaches
     * it, because the internal setters store whatever they are given.
     */
    RfidInternalParameters _parms = new RfidInternalParameters();

    /**
     * Accepts only the characters 0-9, a-f and A-F in any order. Because of the star the empty
     * string also matches, and a null argument throws NullPointerException.
     */
    private static boolean isValidHexString(String maskHex) {
        return maskHex.matches("[[0-9][a-f][A-F]]*");
    }

    /**
     * Sets the output mode to either wedge (keyboard wedge) or tag.
     * 
     * @param mode
     *            must be one of 'wedge' or 'tag'
     * @throws IllegalArgumentException
     *             if an invalid mode is specified
     */
    public void setOutputMode(String mode) throws IllegalArgumentException {
        // The comparison is exact and case-sensitive, so "Tag" is rejected; a null mode throws
        // NullPointerException before the check.
        if (!mode.equals(RfidConstants.OUTPUT_MODE_INTENT)
                && !mode.equals(RfidConstants.OUTPUT_MODE_KBD_WEDGE)) {
            throw new IllegalArgumentException("Invalid output mode specified");
        }
        _parms.setOutputMode(mode);
    }

    /**
     * Gets the output mode (wedge or tag).
     * 
     * @return output mode
     */
    public String getOutputMode() {
        return _parms.getOutputMode();
    }

    /**
     * Sets the keyboard wedge prefix characters. This is ignored unless the
     * output mode is set to keyboard wedge.
     * 
     * @param prefix
     *            the prefix string; null is stored as an empty string
     */
    public void setWedgePrefix(String prefix) {
        if (prefix == null) {
            prefix = "";
        }
        // The value is stored as given, and marker strings such as "<break>" are kept literally;
        // they are translated only when read back.
        _parms.setWedgePrefix(prefix);
    }

    /**
     * Gets the keyboard wedge prefix characters. This is ignored unless the
     * output mode is set to keyboard wedge.
     * 
     * @return prefix string
     */
    public String getWedgePrefix() {
        // transform special case escaped characters
        String prefix = _parms.getWedgePrefix();
        // Only an exact whole-string marker is translated. "<break>" becomes "\n" and "<tab>"
        // becomes "\t", while "x<break>" is returned unchanged. A null from the store is passed
        // through as null.
        if (null != prefix) {
            if (prefix.equals(PREFIX_SUFFIX_STRING_NEWLINE)) {
                prefix = "\n";
            }
            else if (prefix.equals(PREFIX_SUFFIX_STRING_TAB)) {
                prefix = "\t";
            }
        }
        return prefix;
    }

    /**
     * Sets the keyboard wedge suffix characters. This is ignored unless the
     * output mode is set to keyboard wedge.
     * 
     * @param suffix
     *            the suffix string; null is stored as an empty string
     */
    public void setWedgeSuffix(String suffix) {
        if (suffix == null) {
            suffix = "";
        }
        _parms.setWedgeSuffix(suffix);
    }

    /**
     * Gets the keyboard wedge suffix characters. This is ignored unless the
     * output mode is set to keyboard wedge.
     * 
     * @return suffix string
     */
    public String getWedgeSuffix() {
        // transform special case escaped characters
        String suffix = _parms.getWedgeSuffix();
        // This is the same translation as for the prefix. A stored "<break>" reads back as "\n",
        // so writing back a value that was read stores the real newline instead of the marker.
        if (null != suffix) {
            if (suffix.equals(PREFIX_SUFFIX_STRING_NEWLINE)) {
                suffix = "\n";
            }
            else if (suffix.equals(PREFIX_SUFFIX_STRING_TAB)) {
                suffix = "\t";
            }
        }
        return suffix;
    }

    /**
     * Sets the tag delimiter. This is ignored unless the output mode is set to
     * keyboard wedge.
     * 
     * @param delimiter
     *            the delimiter, which must be one of Comma, Space, Tab, Pipe or
     *            Newline
     * @throws IllegalArgumentException
     *             if an invalid delimiter is specified
     */
    public void setTagDelimiter(String delimiter)
            throws IllegalArgumentException {
        // The value must match one of the DELIMITER_ names in RfidConstants exactly, e.g. "Comma",
        // not "comma" or ",". A null delimiter throws NullPointerException.
        if (!delimiter.equals(RfidConstants.DELIMITER_COMMA)
                && !delimiter.equals(RfidConstants.DELIMITER_SPACE)
                && !delimiter.equals(RfidConstants.DELIMITER_TAB)
                && !delimiter.equals(RfidConstants.DELIMITER_PIPE)
                && !delimiter.equals(RfidConstants.DELIMITER_NEWLINE)) {
            throw new IllegalArgumentException("Invalid tag delimiter specified");
        }
        _parms.setTagDelimiter(delimiter);
    }

    /**
     * Gets the tag delimiter. This is ignored unless the output mode is set to
     * keyboard wedge.
     * 
     * @return delimiter
     */
    public String getTagDelimiter() {
        return _parms.getTagDelimiter();
    }

    /**
     * Sets the metadata delimiter. This is ignored unless the output mode is
     * set to keyboard wedge.
     * 
     * @param delimiter
     *            the delimiter, which must be one of Comma, Space, Tab, Pipe or
     *            Newline
     * @throws IllegalArgumentException
     *             if an invalid delimiter is specified
     */
    public void setMetadataDelimiter(String delimiter)
            throws IllegalArgumentException {
        // This accepts the same five names as the tag delimiter.
        if (!delimiter.equals(RfidConstants.DELIMITER_COMMA)
                && !delimiter.equals(RfidConstants.DELIMITER_SPACE)
                && !delimiter.equals(RfidConstants.DELIMITER_TAB)
                && !delimiter.equals(RfidConstants.DELIMITER_PIPE)
                && !delimiter.equals(RfidConstants.DELIMITER_NEWLINE)) {
            throw new IllegalArgumentException("Invalid tag delimiter specified");
        }
        _parms.setMetadataDelimiter(delimiter);
    }

    /**
     * Gets the metadata delimiter. This is ignored unless the output mode is
     * set to keyboard wedge.
     * 
     * @return delimiter
     */
    public String getMetadataDelimiter() {
        return _parms.getMetadataDelimiter();
    }

    /**
     * Sets a flag to include the tag ID.
     * 
     * @param set
     *            true if included
     */
    public void setIncludeID(boolean set) {
        _parms.setIncludeID(set);
    }

    /**
     * Gets a flag indicating whether to include the tag ID
     * 
     * @return true if included
     */
    public boolean getIncludeID() {
        return _parms.getIncludeID();
    }

    /**
     * Sets a start offset in the tag's memory bank to read data from after the
     * identity has been read.
     * 
     * @param offset
     *            the value which must be greater than or equal to zero
     * @throws IllegalArgumentException
     *             if a negative offset is specified
     */
    public void setMemStart(int offset) throws IllegalArgumentException {
        // Only the sign is checked; the start is not compared with the end offset.
        if (offset < 0) {
            throw new IllegalArgumentException(
                    "Tag memory start address must be >= 0");
        }
        _parms.setMemStart(offset);
    }

    /**
     * Gets a start offset in the tag's memory bank to read data from after the
     * identity has been read.
     * 
     * @return offset
     */
    public int getMemStart() {
        return _parms.getMemStart();
    }

    /**
     * Sets an end offset in the tag's memory bank to read data from after the
     * identity has been read.
     * 
     * @param offset
     *            the value which must be greater than or equal to zero
     * @throws IllegalArgumentException
     *             if a negative offset is specified
     */
    public void setMemEnd(int offset) throws IllegalArgumentException {
        // Only the sign is checked; the end is not compared with the start offset.
        if (offset < 0) {
            throw new IllegalArgumentException(
                    "Tag memory end address must be >= 0");
        }
        _parms.setMemEnd(offset);
    }

    /**
     * Gets an end offset in the tag's memory bank to read data from after the
     * identity has been read.
     * 
     * @return offset
     */
    public int getMemEnd() {
        return _parms.getMemEnd();
    }

    /**
     * These markers are stored in place of a newline or a tab, and the wedge getters above turn
     * them back into the real characters.
     */
    private static final String PREFIX_SUFFIX_STRING_NEWLINE = "<break>";
    private static final String PREFIX_SUFFIX_STRING_TAB = "<tab>";

}
