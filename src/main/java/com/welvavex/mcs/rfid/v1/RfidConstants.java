package com.welvavex.mcs.rfid.v1;

/**
 * Constants for the RFID API.
 */

public class RfidConstants {

    /**
     * The scan will be refreshed only if the tag set has actually
     * changed. 
     */
    public static final int SCAN_REFRESH_NEVER = 0;
    
    /**
     * The scan will be refreshed only if the tag set has actually
     * changed at a rate of prescribed number of times in a second.  
     */
    public static final int SCAN_REFRESH_MAX = 10;
    
    /**
     * Crossprocess read or write. 
     */
    public static final int SESSION_SCOPE_GLOBAL = 1;
    
    /**
     * Single process read or write. 
     */
    public static final int SESSION_SCOPE_PRIVATE = 0;
    
    /**
     * The output mode for RFID tag data.  KBD_WEDGE sends data as
     * keyboard presses so that it goes to wherever the cursor is.
     */
    public static final String OUTPUT_MODE_KBD_WEDGE = "wedge";
    
    /**
     * The output mode for RFID tag data.  TAG sends data
     * as tag output so that it can be handled by applications.
     */
    public static final String OUTPUT_MODE_INTENT = "tag";

    /**
     * Tag delimiter specification for a comma.
     */
    public static final String DELIMITER_COMMA = "Comma";
    
    /**
     * Tag delimiter specification for a space.
     */
    public static final String DELIMITER_SPACE = "Space";
    
    /**
     * Tag delimiter specification for a tab.
     */
    public static final String DELIMITER_TAB = "Tab";
    
    /**
     * Tag delimiter specification for a pipe.
     */
    public static final String DELIMITER_PIPE = "Pipe";
    
    /**
     * Tag delimiter specification for a newline.
     */
    public static final String DELIMITER_NEWLINE = "Newline";
    
    
    
}
