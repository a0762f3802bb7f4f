package com.nordalio.api;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * EPC utilities, in plain Java: tag URIs, factory EPCs and the SDK's own EPCs; and the firmware
 * update files' check.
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

    /** The first line of a firmware update file: "UGIFW major.minor.build MM-dd-yyyy". */
    private static final String FIRMWARE_HEADER = "UGIFW ";

    /**
     * Reads the headers of the update file and of the HF file (each a path, or an asset's name)
     * and compares the update's version with the connected reader's firmware.
     * @return [0] an index into Ugi.CompatibilityValues.TABLE (INVALID for a file that can't be
     *         read, INCOMPATIBLE with no reader connected), [2..5] the update's major, minor, build
     *         and date, [7..10] the same for the HF file
     */
    static Object[] FirmwareCheckCompatibility(String name, String hfName) {
        Object[] result = new Object[11];
        result[0] = Ugi.CompatibilityValues.INVALID.ordinal();
        if (!readFirmwareHeader(name, result, 2) || (hfName != null && !readFirmwareHeader(hfName, result, 7))) {
            return result;
        }
        int[] reader = Ugi.getSingleton().firmwareVersion;
        if (reader == null) {
            result[0] = Ugi.CompatibilityValues.INCOMPATIBLE.ordinal();
            return result;
        }
        int compare = 0;
        for (int i = 0; i < 3 && compare == 0; i++) compare = Integer.compare((Integer) result[2 + i], reader[i]);
        result[0] = (compare > 0 ? Ugi.CompatibilityValues.NEWER_VERSION
                : compare == 0 ? Ugi.CompatibilityValues.SAME_VERSION : Ugi.CompatibilityValues.OLDER_VERSION).ordinal();
        return result;
    }

    private static boolean readFirmwareHeader(String name, Object[] result, int at) {
        Context context = Ugi.getSingleton().getContext();
        byte[] head = new byte[64];
        int length;
        try (InputStream in = new File(name).exists() || context == null ? new FileInputStream(name) : context.getAssets().open(name)) {
            length = in.read(head);
        } catch (IOException e) {
            Ugi.log("FirmwareCheckCompatibility: can't read " + name, e);
            return false;
        }
        String line = new String(head, 0, Math.max(length, 0)).split("\n")[0];
        String[] fields = line.substring(Math.min(FIRMWARE_HEADER.length(), line.length())).split(" ");
        String[] version = fields[0].split("\\.");
        if (!line.startsWith(FIRMWARE_HEADER) || fields.length != 2 || version.length != 3) {
            return false;
        }
        try {
            for (int i = 0; i < 3; i++) result[at + i] = Integer.parseInt(version[i]);
        } catch (NumberFormatException e) {
            return false;
        }
        result[at + 3] = fields[1];
        return true;
    }
}
