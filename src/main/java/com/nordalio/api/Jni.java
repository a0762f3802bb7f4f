package com.nordalio.api;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * EPC utilities, in plain Java: tag URIs, factory EPCs and the SDK's own EPCs.
 */
class Jni {
    /** Bits of the company prefix, and its digits (12 - partition), by partition value. */
    private static final int[] COMPANY_PREFIX_BITS = { 40, 37, 34, 30, 27, 24, 20 };

    /**
     * The 96-bit encodings with a partition: header, scheme, bits of the company prefix and the
     * second field together, digits of that field for a 12-digit prefix (-1: not padded), serial bits.
     */
    private static final Object[][] PARTITIONED = {
            { 0x30, "sgtin-96", 44, 1, 38 },
            { 0x31, "sscc-96", 58, 5, 0 },
            { 0x32, "sgln-96", 41, 0, 41 },
            { 0x33, "grai-96", 44, 0, 38 },
            { 0x34, "giai-96", 82, -1, 0 },
    };

    /** Mask designer ids of Gen2 chip makers, as a factory EPC that copies the TID carries them. */
    private static final int[] MASK_DESIGNERS = { 0x001, 0x003, 0x006 };
    private static final String[] MASK_DESIGNER_NAMES = { "Impinj", "Alien Technology", "NXP Semiconductors" };

    /** The first bytes of every EPC that UtilGetNewNordaLioEpc makes. */
    private static final byte[] NORDALIO_EPC_PREFIX = { (byte) 0x4E, (byte) 0x4C, (byte) 0x49, (byte) 0x4F };
    private static final int NORDALIO_EPC_LENGTH = 12;
    private static final SecureRandom random = new SecureRandom();

    /**
     * The EPC tag URI (urn:epc:tag:...) for the SGTIN, SSCC, SGLN, GRAI, GIAI and GID 96-bit
     * encodings, or the raw URI (urn:epc:raw:bits.xHEX) for any other EPC.
     */
    static String UtilEpcToTagUri(byte[] epc) {
        String raw = "urn:epc:raw:" + epc.length * 8 + ".x" + Util.byteArrayToString(epc);
        if (epc.length != 12) {
            return raw;
        }
        BigInteger bits = new BigInteger(1, epc);
        int header = epc[0] & 0xFF;
        if (header == 0x35) {
            return "urn:epc:tag:gid-96:" + field(bits, 8, 28) + "." + field(bits, 36, 24) + "." + field(bits, 60, 36);
        }
        for (Object[] scheme : PARTITIONED) {
            if ((Integer) scheme[0] != header) {
                continue;
            }
            int filter = field(bits, 8, 3).intValue();
            int partition = field(bits, 11, 3).intValue();
            if (partition > 6) {
                return raw;
            }
            int prefixBits = COMPANY_PREFIX_BITS[partition];
            int prefixDigits = 12 - partition;
            int secondBits = (Integer) scheme[2] - prefixBits;
            int secondDigits = (Integer) scheme[3] < 0 ? -1 : (Integer) scheme[3] + partition;
            String uri = "urn:epc:tag:" + scheme[1] + ":" + filter + "."
                    + pad(field(bits, 14, prefixBits), prefixDigits) + "."
                    + pad(field(bits, 14 + prefixBits, secondBits), secondDigits);
            int serialBits = (Integer) scheme[4];
            return serialBits == 0 ? uri : uri + "." + field(bits, 96 - serialBits, serialBits);
        }
        return raw;
    }

    private static BigInteger field(BigInteger bits, int start, int length) {
        return bits.shiftRight(96 - start - length).and(BigInteger.ONE.shiftLeft(length).subtract(BigInteger.ONE));
    }

    private static String pad(BigInteger value, int digits) {
        StringBuilder text = new StringBuilder(value.toString());
        while (text.length() < digits) {
            text.insert(0, '0');
        }
        return text.toString();
    }

    /**
     * The chip maker's name when the EPC is still the factory one (a copy of the TID: class E2
     * and a known mask designer), else null.
     */
    static String UtilEpcGetManufacturerNameIfUnprogrammed(byte[] epc) {
        if (epc.length < 4 || (epc[0] & 0xFF) != 0xE2) {
            return null;
        }
        int maskDesigner = ((epc[1] & 0xFF) << 4 | (epc[2] & 0xFF) >> 4) & 0x1FF;
        for (int i = 0; i < MASK_DESIGNERS.length; i++) {
            if (MASK_DESIGNERS[i] == maskDesigner) {
                return MASK_DESIGNER_NAMES[i];
            }
        }
        return null;
    }

    /** A new EPC of the SDK's own: the fixed prefix, then random bytes. */
    static byte[] UtilGetNewNordaLioEpc() {
        byte[] epc = new byte[NORDALIO_EPC_LENGTH];
        random.nextBytes(epc);
        System.arraycopy(NORDALIO_EPC_PREFIX, 0, epc, 0, NORDALIO_EPC_PREFIX.length);
        return epc;
    }

    static boolean UtilIsNordaLioEpc(byte[] epc) {
        return epc.length == NORDALIO_EPC_LENGTH
                && Arrays.equals(Arrays.copyOf(epc, NORDALIO_EPC_PREFIX.length), NORDALIO_EPC_PREFIX);
    }
}
