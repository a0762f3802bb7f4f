/*
 * Checked exception for the RFID API; each constructor passes its optional message and cause
 * straight to Exception.
 */
package com.welvavex.mcs.rfid.v1;

/**
 * Exception class for the RFID API.
 */
public class RfidException extends Exception {

    /**
     * Fixed serialization id for this serializable exception type.
     */
    private static final long serialVersionUID = -5630900356125955583L;

    public RfidException() {
        super();
    }

    public RfidException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public RfidException(String detailMessage) {
        super(detailMessage);
    }

    public RfidException(Throwable throwable) {
        super(throwable);
    }

}
