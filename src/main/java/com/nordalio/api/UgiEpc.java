package com.nordalio.api;

import java.util.Arrays;
import java.util.Locale;

/**
 * A representation of an EPC.
 */
public class UgiEpc {
    /**
     * The maximum allowed length of an EPC, in bytes.
     */
    public static final int MAX_EPC_LENGTH = 27;

    /**
     * Copied on the way in and out, so callers never share this array.
     */
    private final byte[] _rawEpc;

    /**
     * Construct an EPC object from a byte array, up to MAX_EPC_LENGTH bytes in length.
     *
     * @param rawEpc
     * An array of bytes representing the EPC.
     */
    public UgiEpc(final byte[] rawEpc) {
        // Null and arrays over 27 bytes are rejected; an empty array is accepted.
        if (rawEpc == null || rawEpc.length > MAX_EPC_LENGTH) {
            throw new IllegalArgumentException(String.format(Locale.getDefault(),"Must pass in a byte array with <= %d bytes.", MAX_EPC_LENGTH));
        }

        _rawEpc = Util.copyByteArray(rawEpc);
    }

    /**
     * Construct an EPC object from a hexadecimal string.
     *
     * @param rawEpc
     * A hexadecimal string representing the EPC.
     */
    public UgiEpc(final String rawEpc) {
        _rawEpc = Util.stringToByteArray(rawEpc);
    }

    @Override
    public int hashCode() {
        // Content-based, consistent with equals, so EPCs work as map keys.
        return Arrays.hashCode(_rawEpc);
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof UgiEpc && Arrays.equals(_rawEpc, ((UgiEpc)obj)._rawEpc);
    }

    public String toString() {
        return Util.byteArrayToString(toBytes());
    }

    /**
     * Return a byte array representation of the EPC.
     */
    public byte[] toBytes() {
        return Util.copyByteArray(_rawEpc);
    }

    /**
     * Returns the tag URI for this EPC.
     */
    public String toTagURI() {
        return Jni.UtilEpcToTagUri(toBytes());
    }

    /**
     * If this EPC represents an unprogrammed tag, returns the manufacturer name;
     * otherwise returns null.
     */
    public String getManufacturerNameIfUnprogrammed(){
        return Jni.UtilEpcGetManufacturerNameIfUnprogrammed(toBytes());
    }

    /**
     * Returns true if this EPC represents an unprogrammed tag; false otherwise.
     */
    public boolean isUnprogrammedEpc() {
        // Unprogrammed means a manufacturer name was found for the EPC.
        return getManufacturerNameIfUnprogrammed() != null;
    }

    /**
     * Generate a new NordaLio EPC.
     */
    public UgiEpc() {
        // Goes through the byte-array constructor, so the length check applies.
        this(Jni.UtilGetNewNordaLioEpc());
    }

    /**
     * Returns true if this is a NordaLio EPC.
     */
    boolean isNordaLioEpc() {
        return Jni.UtilIsNordaLioEpc(toBytes());
    }
}
