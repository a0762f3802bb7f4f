/*
 * Decodes a 128-bit AEI RFID tag, given as 32 hex digits, into a typed record. decodeTagData
 * splits the text into four 32-bit words, reads the 5-bit equipment group from the top of the
 * first word and constructs the matching subclass. Because the no-argument constructor always
 * throws, each such object is built through the int[] constructor. That constructor pulls the
 * common fields out of the words with getTagBits, rejects unsupported data formats and tag types,
 * and records whether two bit-count checksums match. The word array stays with the object so
 * getTagBits can read more fields later; static helpers decode packed initials, base-37 and height
 * values, and the nested constant classes map field codes to display text.
 */
package com.fenrozo.idengine.rfid.aei;

import android.util.Log;

public class AeiTag {
    private static final String TAG = "AeiTagDecoder";
    /**
     * MASKS[n - 1] has the low n bits set, for n from 1 to 32, so getTagBits indexes it with a bit
     * count minus one. The last entry, 0xFFFFFFFF, is int -1 and keeps all 32 bits.
     */
    private static final int[] MASKS = new int[]{
            0x01,
            0x03,
            0x07,
            0x0F,
            0x1F,
            0x3F,
            0x7F,
            0x00FF,
            0x01FF,
            0x03FF,
            0x07FF,
            0x0FFF,
            0x1FFF,
            0x3FFF,
            0x7FFF,
            0x00FFFF,
            0x01FFFF,
            0x03FFFF,
            0x07FFFF,
            0x0FFFFF,
            0x1FFFFF,
            0x3FFFFF,
            0x7FFFFF,
            0x00FFFFFF,
            0x01FFFFFF,
            0x03FFFFFF,
            0x07FFFFFF,
            0x0FFFFFFF,
            0x1FFFFFFF,
            0x3FFFFFFF,
            0x7FFFFFFF,
            0xFFFFFFFF,
    };

    /**
     * The four tag words in order, with tag bit 0 as the most significant bit of word 0. The
     * constructor stores the reference it is given, and getTagBits reads it on every call, so
     * later writes to that array would show through.
     */
    private final int[] tagInts;
    /**
     * Not final because verifyChecksums sets it after the other fields; false when either checksum
     * disagrees.
     */
    private boolean checksumsOk;

    /**
     * One more than the 2-bit field at tag bits 5-6, so it runs 1-4 to line up with TagType; only
     * 2 and 4 survive the constructor.
     */
    private final int tagType;
    /**
     * 6-bit field at tag bits 118-123, read before any other field.
     */
    private final int dataFormat;
    /**
     * Tag bits 60-61: the expected low two bits of the number of set bits in tag bits 0-59.
     */
    private final int checksum1;
    /**
     * Tag bits 62-63; these two bits count toward the second checksum.
     */
    private final int reservedFrameMarker;
    int spare;
    /**
     * 12-bit field at tag bits 106-117; toString prints it in hex.
     */
    final int security;
    /**
     * Tag bits 124-125: the expected low two bits of the number of set bits in tag bits 62-123.
     */
    private final int checksum2;
    /**
     * Tag bits 126-127, outside the span of either checksum.
     */
    private final int frameMarker;
    /**
     * Raw 19-bit field at tag bits 7-25, kept alongside its decoded form.
     */
    private final int equipInitial;
    private final String equipInitialStr;
    /**
     * Tag bits 0-4, the same value decodeTagData used to pick the subclass.
     */
    private final int equipGroup;

    /**
     * Any call throws, so no instance can skip the field decoding and checks in the int[]
     * constructor.
     */
    @SuppressWarnings("unused")
    AeiTag() {
        // Force creating from tagdata
        throw new UnsupportedOperationException();
    }

    /**
     * Validates in a fixed order: data format first, then tag type, each throwing
     * IllegalArgumentException naming the bad value. A checksum mismatch does not throw; it only
     * leaves checksumsOk false, so callers must ask isChecksumValid. The array needs at least four
     * elements, since getTagBits and verifyChecksums index words 0-3, and tagInts must be assigned
     * before the first getTagBits call.
     */
    AeiTag(final int[] tagInts) throws IllegalArgumentException {
        this.tagInts = tagInts;

        this.dataFormat = getTagBits(118, 6);
        if (dataFormat != DataFormat.TAG_APP &&
                dataFormat != DataFormat.RECORDER_OR_ALARM_NOT_ID &&
                dataFormat != DataFormat.ALARM_ID) {
            throw new IllegalArgumentException("Unsupported data format: " + dataFormat);
        }
        this.checksum1 = getTagBits(60, 2);
        this.reservedFrameMarker = getTagBits(62, 2);
        // The raw field is 0-3; adding 1 makes raw 0 equal LT_128_BITS and raw 2 equal
        // MULTI_FRAME, the two values rejected next, while raw 1 and 3 become GTE_128_BITS and
        // MULTI_FORMAT.
        this.tagType = getTagBits(5, 2) + 1;
        if (tagType == TagType.LT_128_BITS || tagType == TagType.MULTI_FRAME) {
            throw new IllegalArgumentException("Unsupported tag type: " + tagType);
        }
        this.security = getTagBits(106, 12);
        this.checksum2 = getTagBits(124, 2);
        this.frameMarker = getTagBits(126, 2);
        this.equipInitial = getTagBits(7, 19);
        // Decoded once here, so getEquipmentInitial returns this cached string.
        this.equipInitialStr = decodeInitials(equipInitial);
        this.equipGroup = getTagBits(0, 5);
        // Runs last but reads only tagInts, not the fields decoded above.
        verifyChecksums();
    }

    /**
     * Each checksum is the count of set bits over its span, compared modulo 4 with a 2-bit field.
     * Every loop tests bit 0 and shifts right, counting from the least significant bit upward. The
     * arithmetic shift copies the sign bit in at the top, but each loop stops after exactly the
     * bits it should count, so those copies are never read.
     */
    private void verifyChecksums() {
        int checksum = 0;
        int tag0 = tagInts[0];
        int tag1 = tagInts[1];
        // Counts all 32 bits of word 0, which are tag bits 0-31.
        for (int i = 32; i-- != 0; ) {
            checksum += (tag0 & 0x01);
            tag0 = tag0 >> 1;
        }
        // Dropping the low four bits of word 1 skips tag bits 60-63, checksum1 and the reserved
        // marker, so the next loop counts tag bits 32-59.
        tag1 = tag1 >> 4;
        for (int i = 28; i-- != 0; ) {
            checksum += (tag1 & 0x01);
            tag1 = tag1 >> 1;
        }
        // Only the low two bits of the count matter: with 13 set bits, 13 & 3 is 1, so checksum1
        // must be 1. On a mismatch the second checksum is not computed.
        if ((checksum & 3) != checksum1) {
            checksumsOk = false;
            return;
        }
        // Second span: the low two bits of word 1 (tag bits 62-63), all of word 2 (bits 64-95) and
        // word 3 without its low four bits (bits 96-123), which leaves out checksum2 and
        // frameMarker.
        checksum = 0;
        tag1 = tagInts[1];
        int tag2 = tagInts[2];
        int tag3 = tagInts[3];
        for (int i = 2; i-- != 0; ) {
            checksum += (tag1 & 0x01);
            tag1 = tag1 >> 1;
        }
        for (int i = 32; i-- != 0; ) {
            checksum += (tag2 & 0x01);
            tag2 = tag2 >> 1;
        }
        tag3 = tag3 >> 4;
        for (int i = 28; i-- != 0; ) {
            checksum += (tag3 & 0x01);
            tag3 = tag3 >> 1;
        }
        // The flag ends true only when both comparisons match.
        checksumsOk = (checksum & 3) == checksum2;
    }

    /**
     * Get the {@code bitCount} bits starting at {@code startBit}, where bit 0 is the
     * most significant bit of the first tag word.
     *
     * @param startBit Bit position 0-127 relative to the tag
     * @param bitCount Number of bits, 1-32
     * @return The bit value, or zero if startBit or bitCount is out of range
     */
    int getTagBits(final int startBit, final int bitCount) {
        // The test covers each argument alone; the last bit, startBit + bitCount - 1, must also
        // stay at or below 127 for the word index to stay within the four words.
        if (startBit < 0 || startBit > 127 || bitCount < 1 || bitCount > 32) {
            return 0;
        }
        // endMaskOffset is how far the field's last bit sits above bit 0 of its word: for the
        // equipment group, startBit 0 and bitCount 5 give endBit 4 and (127 - 4) % 32 = 27, so
        // word 0 is shifted right 27 and masked to five bits.
        final int endBit = startBit + bitCount - 1;
        // Shifting right by 5 divides by 32, giving a word index of 0-3.
        final int startDWord = startBit >> 5;
        final int endDWord = endBit >> 5;
        final int endMaskOffset = (127 - endBit) % 32;
        if (startDWord == endDWord) {
            // The mask after the shift clears every bit above the field, including sign bits
            // copied in by >>.
            return (tagInts[startDWord] >> endMaskOffset) & MASKS[bitCount - 1];
        } else {
            // With bitCount at most 32, a field spans no more than two adjacent words. The low
            // bitsInStart bits of the start word become the high bits of the result. For startBit
            // 30 and bitCount 4, the shift is 30 and bitsInEnd and bitsInStart are both 2, so the
            // low two bits of word 0 sit above the top two bits of word 1.
            final int startInt = tagInts[startDWord];
            final int endInt = tagInts[endDWord];
            // A field that crosses a word boundary fills the end word from its top bit down, so 32
            // - endMaskOffset counts the field bits found there.
            final int bitsInEnd = 32 - endMaskOffset;
            final int bitsInStart = bitCount - bitsInEnd;
            int endBits = (endInt >> endMaskOffset) & MASKS[bitsInEnd - 1];
            int startBits = (startInt & MASKS[bitsInStart - 1]) << bitsInEnd;
            return startBits | endBits;
        }
    }

    /**
     * Already incremented, so it compares directly with the TagType constants.
     */
    public int getTagType() {
        return tagType;
    }

    public int getDataFormat() {
        return dataFormat;
    }

    public int getEquipmentGroup() {
        return equipGroup;
    }

    /**
     * Returns the string decoded in the constructor, not the raw 19-bit value.
     */
    public String getEquipmentInitial() {
        return equipInitialStr;
    }

    public int getSecurity() {
        return security;
    }

    public int getFrameMarker() {
        return frameMarker;
    }

    /**
     * Construction succeeds whatever the checksums say, so this is the only sign of a mismatch.
     */
    public boolean isChecksumValid() {
        return checksumsOk;
    }

    /**
     * Decode the AEI 19-bit equipment initial field to 4 characters
     *
     * @param value 19-bit equipment initial value
     * @return Four character string representing equipment initials
     */
    static String decodeInitials(final int value) {
        int n, rem, c1, c2, c3, c4;
        rem = value;
        // Mixed radix with base 27: 19683 is 27 cubed and 729 is 27 squared, so the four quotients
        // are base-27 digits from most significant down, and each subtraction keeps the remainder.
        n = rem / 19683;
        rem -= (n * 19683);
        c1 = n;
        n = rem / 729;
        rem -= (n * 729);
        c2 = n;
        n = rem / 27;
        rem -= (n * 27);
        c3 = n;
        c4 = rem;
        // The first character has no blank: 0 maps to 'A'. The other three map 0 to a space and
        // 1-26 to 'A'-'Z'. For 21226 = 1*19683 + 2*729 + 3*27 + 4 the result is "BBCD".
        c1 += 65;
        c2 = c2 == 0 ? 32 : c2 + 65 - 1;
        c3 = c3 == 0 ? 32 : c3 + 65 - 1;
        c4 = c4 == 0 ? 32 : c4 + 65 - 1;
        return new StringBuilder(4)
                .append((char) c1)
                .append((char) c2)
                .append((char) c3)
                .append((char) c4).toString();
    }

    /**
     * AEI specified base 37 decoder.
     *
     * @param value Value to decode
     * @return A base 37 string, will never be null, but maybe 'empty'
     */
    static String decodeBase37(long value) {
        // Index 0 is a space, 1-10 are the digits and 11-36 the letters.
        final String digits = " 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuilder result = new StringBuilder(8);
        int idx;
        // Digits come out least significant first, hence the reverse at the end. The loop stops
        // when the value reaches zero, so 0 yields an empty string and the first character is
        // never a space. For 408 = 11*37 + 1 the digits are 1 then 11, giving "A0".
        while (value != 0) {
            idx = ((int) (value % 37)) & 63;
            result.append(digits.charAt(idx));
            value /= 37;
        }
        return result.reverse().toString();
    }

    /**
     * AEI specified height value decoder.
     *
     * @param value 12 bit height value
     * @return Decoded height, or zero if either 6-bit code is below 15
     */
    static int decodeHeight(final int value) {
        // The 12-bit value holds two 6-bit codes, the high one first.
        int x1 = (value >> 6) & 63;
        int x2 = value & 63;
        if (x1 < 15 || x2 < 15) {
            // No numerical bits may be < 2F
            return 0;
        }
        // Adding 32 turns code 15 into '/', 16-25 into '0'-'9' and 33-58 into 'A'-'Z'; codes 26-32
        // and 59-63 land on other characters that convertHeightAA reads as 0.
        char c1 = convertDecToSixBitAscii(x1);
        char c2 = convertDecToSixBitAscii(x2);
        int y1 = convertHeightAA(c1);
        int y2 = convertHeightAA(c2);
        // Combines the two base-37 digits and subtracts 37: value 1108 holds codes 17 and 20, read
        // as '1' and '4', digit values 2 and 5, giving 2*37 + 5 - 37 = 42.
        return (y1 * 37) + y2 - 37;
    }

    /**
     * AEI specified conversion from 6-bit code (Numerical only) to 6-bit ASCII code.
     *
     * @param value A value between {@code 15} and {@code 63} inclusive
     * @return The 6-bit ASCII character
     */
    private static char convertDecToSixBitAscii(final int value) {
        return (char) (value + 32);
    }

    /**
     * AEI specified 6-bit ascii conversion to number.
     *
     * @param value 6-bit ascii character
     * @return The numeric value of the character, or zero if it is neither a digit, '/' nor a letter
     */
    private static int convertHeightAA(final char value) {
        // '/' maps to 0, '0'-'9' map to 1-10 and 'A'-'Z' map to 11-36, the 37 base-37 digits.
        // Characters between '9' and 'A' give 0.
        if (value >= '/' && value <= '9') {
            return (value - 47);
        } else if (value >= 'A' && value <= 'Z') {
            return (value - 54);
        } else {
            return 0;
        }
    }

    /**
     * Decode the tag data and return the AeiTag record for the specified tag type.
     *
     * @param tagData AEI tag data (32 hex digits)
     * @return AeiTag record
     * @throws IllegalArgumentException When the format or the tag type is invalid
     * @see AeiTag
     */
    public static AeiTag decodeTagData(final String tagData) throws IllegalArgumentException {
        // Logs every input at error level before any check, including input that is then rejected.
        Log.e(TAG, "tagData: " + tagData);
        // Requires exactly eight hex digits per word; a null argument fails here with
        // NullPointerException.
        if (tagData.length() != 32) {
            throw new IllegalArgumentException("AEI Tag data must be 32 characters long: " + tagData.length());
        }
        String t00 = tagData.substring(0, 8);
        String t01 = tagData.substring(8, 16);
        String t02 = tagData.substring(16, 24);
        String t03 = tagData.substring(24, 32);
        int[] tagValues = new int[4];
        try {
            // Long.parseLong accepts the full unsigned 32-bit range, such as FFFFFFFF, which
            // Integer.parseInt would reject; masking and casting keep the same 32 bits in an int,
            // so a word with its top bit set becomes negative.
            tagValues[0] = (int) (0xFFFFFFFFL & Long.parseLong(t00, 16));
            tagValues[1] = (int) (0xFFFFFFFFL & Long.parseLong(t01, 16));
            tagValues[2] = (int) (0xFFFFFFFFL & Long.parseLong(t02, 16));
            tagValues[3] = (int) (0xFFFFFFFFL & Long.parseLong(t03, 16));
        } catch (NumberFormatException e) {
            // Non-hex text is reported with the same exception type as the length, format and
            // tag-type errors, with the parse error attached as the cause.
            throw new IllegalArgumentException("Failed to parse AEI character data: " + tagData, e);
        }
        AeiTag res;
        // The same field as getTagBits(0, 5), read directly because no object exists yet. The & 31
        // is needed because >> copies the sign bit of a negative word. Leading hex "98" gives the
        // top bits 10011, group 19, which builds a Railcar.
        final int equipmentGroup = (tagValues[0] >> 27) & 31;
        // Each subclass constructor runs the AeiTag(int[]) checks, so an unsupported data format
        // or tag type also throws out of this method.
        switch (equipmentGroup) {
            case EquipmentGroup.RAILCAR_COVER:
                res = new RailcarCover(tagValues);
                break;
            case EquipmentGroup.GENERATOR_SET:
                res = new GeneratorSet(tagValues);
                break;
            case EquipmentGroup.INTERMODAL_CONTAINER:
                res = new Intermodal(tagValues);
                break;
            case EquipmentGroup.LOCOMOTIVE:
                res = new Locomotive(tagValues);
                break;
            case EquipmentGroup.END_OF_TRAIN_DEVICE:
                res = new EndOfTrain(tagValues);
                break;
            case EquipmentGroup.PASSIVE_ALARM_TAG:
                res = new PassiveAlarmTag(tagValues);
                break;
            case EquipmentGroup.RAILCAR_LEGACY:
            // The legacy and current railcar codes both decode as Railcar.
            case EquipmentGroup.RAILCAR:
                res = new Railcar(tagValues);
                break;
            case EquipmentGroup.TRAILER:
                res = new Trailer(tagValues);
                break;
            case EquipmentGroup.MULTIMODAL_EQUIPMENT:
                res = new MultiModalEquipment(tagValues);
                break;
            case EquipmentGroup.CHASSIS:
                res = new Chassis(tagValues);
                break;
            default:
                // Groups that have a constant but no case above, such as OTHER, TRACTOR or
                // EXPERIMENTAL, are rejected here along with unnamed codes.
                throw new IllegalArgumentException("Unsupported AEI Tag type: " + equipmentGroup);
        }
        return res;
    }

    @Override
    public String toString() {
        // Lists only the common fields, one per line with labels right-aligned; security prints in
        // hex without a prefix, and codes without a name print the lookup class's fallback text.
        StringBuilder sb = new StringBuilder();
        sb.append("  Equipment Group: ").append(EquipmentGroup.getDescription(getEquipmentGroup()))
                .append("\nEquipment Initial: ").append(getEquipmentInitial())
                .append("\n         Tag Type: ").append(TagType.getDescription(getTagType()))
                .append("\n      Data Format: ").append(DataFormat.getDescription(getDataFormat()))
                .append("\n         Security: ").append(Integer.toHexString(getSecurity()))
                .append("\n     Frame Marker: ").append(Integer.toString(getFrameMarker()));
        return sb.toString();
    }

    /**
     * AEI specified Data format field
     */
    public static class DataFormat {
        private DataFormat() {
            // Prevent object instantiation
        }

        /**
         * 6-bit ASCII
         */
        public static final int SIX_BIT_ASCII = 0;
        /**
         * Non-standard
         */
        public static final int NON_STANDARD = 63;
        /**
         * Refrigeration or locomotive; not ID
         */
        public static final int REFRIG_OR_LOCO_NOT_ID = 36;
        /**
         * Refrigeration or locomotive; ID
         */
        public static final int REFRIG_OR_LOCO_ID = 37;
        /**
         * Recorder or alarm; not ID
         */
        public static final int RECORDER_OR_ALARM_NOT_ID = 41;
        /**
         * Recorder; ID
         */
        public static final int RECORDER_ID = 42;
        /**
         * Passive alarm; ID
         */
        public static final int ALARM_ID = 43;
        /**
         * Tag applications
         */
        public static final int TAG_APP = 51;
        /**
         * Toll road applications
         */
        public static final int TOLL_ROAD = 52;

        /**
         * Codes without a constant return "Unknown". Only TAG_APP, RECORDER_OR_ALARM_NOT_ID and
         * ALARM_ID can come from getDataFormat on a constructed tag, since the constructor rejects
         * the rest.
         */
        public static String getDescription(final int value) {
            switch (value) {
                case SIX_BIT_ASCII:
                    return "6-bit ASCII";
                case NON_STANDARD:
                    return "Non-standard";
                case REFRIG_OR_LOCO_NOT_ID:
                    return "Fridge or locomotive; not ID";
                case REFRIG_OR_LOCO_ID:
                    return "Fridge or locomotive ID";
                case RECORDER_OR_ALARM_NOT_ID:
                    return "Recorder or alarm; not ID";
                case RECORDER_ID:
                    return "Recorder ID";
                case ALARM_ID:
                    return "Passive alarm ID";
                case TAG_APP:
                    return "Tag applications";
                case TOLL_ROAD:
                    return "Toll road";
            }
            return "Unknown";
        }
    }

    /**
     * AEI specified Tag type indicator
     */
    public static class TagType {
        private TagType() {
            // Prevent object instantiation
        }

        /**
         * Less than 128 bit memory
         */
        public static final int LT_128_BITS = 1;
        /**
         * 128 bit memory
         */
        public static final int GTE_128_BITS = 2;
        /**
         * Multi-format R/W
         */
        public static final int MULTI_FORMAT = 4;
        /**
         * Multi-frame
         */
        public static final int MULTI_FRAME = 3;

        /**
         * Matches the one-based numbering of getTagType; a constructed tag only reports 2 or 4,
         * and any value other than 1-4 returns "Unknown".
         */
        public static String getDescription(final int value) {
            switch (value) {
                case LT_128_BITS:
                    return "< 128 bit memory";
                case GTE_128_BITS:
                    return "128 bit memory";
                case MULTI_FRAME:
                    return "Multi-frame";
                case MULTI_FORMAT:
                    return "Multi-format R/W";
            }
            return "Unknown";
        }
    }

    /**
     * AEI specified Equipment group field
     */
    public static class EquipmentGroup {
        private EquipmentGroup() {
            // Prevent object instantiation
        }

        /**
         * Codes for the 5-bit group field at tag bits 0-4; decodeTagData builds a subclass for
         * only some of them.
         */
        public static final int OTHER = 0;
        public static final int RAILCAR_COVER = 1;
        public static final int TRAIN_NUM_TAG = 4;
        public static final int LOCOMOTIVE = 5;
        public static final int END_OF_TRAIN_DEVICE = 6;
        public static final int GENERATOR_SET = 8;
        public static final int INTERMODAL_CONTAINER = 10;
        public static final int MARKER_TAGS = 12;
        public static final int RAILCAR_LEGACY = 14;
        public static final int TRACTOR = 17;
        public static final int STRAIGHT_TRUCK = 18;
        public static final int RAILCAR = 19;
        public static final int DOLLY = 20;
        public static final int TRAILER = 21;
        public static final int MULTIMODAL_EQUIPMENT = 24;
        public static final int CHASSIS = 27;
        public static final int PASSIVE_ALARM_TAG = 28;
        public static final int EXPERIMENTAL = 31;

        public static String getDescription(final int value) {
            // The range test comes before the switch, so values 0-31 without a constant read
            // "Reserved" while values outside 0-31 read "Unknown"; a value taken from a tag is
            // always 0-31.
            if (value < 0 || value > 31) {
                return "Unknown";
            }
            switch (value) {
                case OTHER:
                    return "Other";
                case RAILCAR_COVER:
                    return "Railcar cover";
                case TRAIN_NUM_TAG:
                    return "Train number tag";
                case LOCOMOTIVE:
                    return "Locomotive";
                case END_OF_TRAIN_DEVICE:
                    return "End-of-train device";
                case GENERATOR_SET:
                    return "Generator set";
                case INTERMODAL_CONTAINER:
                    return "Intermodal container";
                case MARKER_TAGS:
                    return "Marker tags";
                case RAILCAR_LEGACY:
                    return "Railcar (legacy)";
                case TRACTOR:
                    return "Tractor";
                case STRAIGHT_TRUCK:
                    return "Straight truck";
                case RAILCAR:
                    return "Railcar";
                case DOLLY:
                    return "Dolly";
                case TRAILER:
                    return "Trailer";
                case MULTIMODAL_EQUIPMENT:
                    return "Multimodal equipment";
                case CHASSIS:
                    return "Chassis";
                case PASSIVE_ALARM_TAG:
                    return "Passive alarm tag";
                case EXPERIMENTAL:
                    return "Experimental";
            }
            return "Reserved";
        }
    }

    /**
     * Trailer type detail
     */
    public static class TrailerTypeDetail {
        private TrailerTypeDetail() {
            // Prevent object instantiation
        }

        public final static int BULK_HOPPER = 0;
        public final static int MECH_FRIDGE_UNDER = 1;
        public final static int GENERAL_SVC_DRY_VAN = 2;
        public final static int FLAT_BED = 3;
        public final static int OPEN_TOP = 4;
        public final static int MECH_FRIDGE_NOSE = 5;
        public final static int RAIL_TRAILER_NO_RAIL_WHEELS = 6;
        public final static int INSULATED = 7;
        public final static int DROP_FRAME = 8;
        public final static int STRAIGHT_FLOOR = 9;
        public final static int RAIL_TRAILER_WITH_RAIL_WHEELS = 10;
        public final static int NOT_USED = 15;

        /**
         * Codes 11-14 have no constant and, like any other unlisted value, return "Unknown".
         */
        public static String getDescription(final int value) {
            switch (value) {
                case BULK_HOPPER:
                    return "Bulk hopper or tank";
                case MECH_FRIDGE_UNDER:
                    return "Mechanical refrigerator-underslung";
                case GENERAL_SVC_DRY_VAN:
                    return "General service dry van";
                case FLAT_BED:
                    return "Flat bed";
                case OPEN_TOP:
                    return "Open top";
                case MECH_FRIDGE_NOSE:
                    return "Mechanical refrigerator-nose mount";
                case RAIL_TRAILER_NO_RAIL_WHEELS:
                    return "Rail trailer without integral rail wheels";
                case INSULATED:
                    return "Insulated";
                case DROP_FRAME:
                    return "Drop frame";
                case STRAIGHT_FLOOR:
                    return "Special equipped straight floor closed";
                case RAIL_TRAILER_WITH_RAIL_WHEELS:
                    return "Rail trailer with integral rail wheels";
                case NOT_USED:
                    return "Not used";
            }
            return "Unknown";
        }
    }

    /**
     * Chassis type detail
     */
    public static class ChassisTypeDetail {
        private ChassisTypeDetail() {
            // Prevent object instantiation
        }

        public final static int EXTENDIBLE = 0;
        public final static int STRAIGHT = 1;
        public final static int COMBO = 2;
        public final static int BEAM_SLIDER = 3;
        public final static int RAIL_CHASSIS_WITH_RAIL_WHEELS = 4;
        public final static int RAIL_CHASSIS_NO_RAIL_WHEELS = 5;
        public final static int FIXED_LEN_GOOSENECK = 6;
        public final static int PLATFORM = 7;
        public final static int DROP_FRAME = 8;
        public final static int TRI_PURPOSE = 9;
        public final static int OTHER_NOT_USED = 15;

        /**
         * Codes 10-14 fall through to "Unknown"; code 15 covers both other and not used.
         */
        public static String getDescription(final int value) {
            switch (value) {
                case EXTENDIBLE:
                    return "Extendible";
                case STRAIGHT:
                    return "Straight";
                case COMBO:
                    return "Combo";
                case BEAM_SLIDER:
                    return "Beam slider";
                case RAIL_CHASSIS_WITH_RAIL_WHEELS:
                    return "Rail chassis with integral rail wheels";
                case RAIL_CHASSIS_NO_RAIL_WHEELS:
                    return "Rail chassis without integral rail wheels";
                case FIXED_LEN_GOOSENECK:
                    return "Fixed length gooseneck";
                case PLATFORM:
                    return "Platform";
                case DROP_FRAME:
                    return "Drop frame";
                case TRI_PURPOSE:
                    return "Tri-purpose";
                case OTHER_NOT_USED:
                    return "Other/Not used";
            }
            return "Unknown";
        }
    }

    /**
     * Cover Type field
     */
    public static class CoverType {
        private CoverType() {
            // Prevent object instantiation
        }

        public static final int ONE_PIECE_FIBERGLASS = 0;
        public static final int ONE_PIECE_STEEL = 1;
        public static final int HIGH_PROFILE_STEEL = 2;
        public static final int FIRST_ON_FIBERGLASS_INT_RIB = 3;
        public static final int FIRST_OFF_FIBERGLASS_INT_RIB = 4;
        public static final int FIRST_ON_FIBERGLASS_EXT_RIB = 5;
        public static final int FIRST_OFF_FIBERGLASS_EXT_RIB = 6;
        public static final int FIRST_ON_FIBERGLASS_HIGH_PROFILE = 7;
        public static final int FIRST_OFF_FIBERGLASS_HIGH_PROFILE = 8;
        public static final int FIRST_ON_STEEL = 9;
        public static final int FIRST_OFF_STEEL = 10;
        public static final int HORIZONTALLY_TAGGED = 14;
        public static final int OTHER = 15;

        /**
         * Codes 11-13 have no constant and read "Unknown".
         */
        public static String getDescription(final int value) {
            switch (value) {
                case ONE_PIECE_FIBERGLASS:
                    return "1 piece fiberglass";
                case ONE_PIECE_STEEL:
                    return "1 piece steel";
                case HIGH_PROFILE_STEEL:
                    return "High-profile steel";
                case FIRST_ON_FIBERGLASS_INT_RIB:
                    return "First on-fiberglass-internal rib";
                case FIRST_OFF_FIBERGLASS_INT_RIB:
                    return "First off-fiberglass-internal rib";
                case FIRST_ON_FIBERGLASS_EXT_RIB:
                    return "First on-fiberglass-external rib";
                case FIRST_OFF_FIBERGLASS_EXT_RIB:
                    return "First off-fiberglass-external rib";
                case FIRST_ON_FIBERGLASS_HIGH_PROFILE:
                    return "First on-fiberglass-high profile";
                case FIRST_OFF_FIBERGLASS_HIGH_PROFILE:
                    return "First off-fiberglass-high profile";
                case FIRST_ON_STEEL:
                    return "First on-steel";
                case FIRST_OFF_STEEL:
                    return "First off-steel";
                case HORIZONTALLY_TAGGED:
                    return "Horizontally tagged cover";
                case OTHER:
                    return "Other";
            }
            return "Unknown";
        }
    }

    /**
     * AEI specified EOT/Marker Light field
     */
    public static class EotType {
        private EotType() {
            // Prevent object instantiation
        }

        public static final int EOT = 0;
        public static final int EOT_ALT1 = 1;
        public static final int EOT_ALT2 = 2;
        public static final int MARKER_LIGHT = 3;

        /**
         * Codes 0-2 are all EOT variants; only code 3 means a marker light.
         */
        public static String getDescription(final int value) {
            switch (value) {
                case EOT:
                    return "EOT";
                case EOT_ALT1:
                    return "EOT (alternate 1)";
                case EOT_ALT2:
                    return "EOT (alternate 2)";
                case MARKER_LIGHT:
                    return "Marker light";
            }
            return "Unknown";
        }
    }

    /**
     * AEI specified Year Built field
     */
    public static class DateBuilt {
        private DateBuilt() {
            // Prevent object instantiation
        }

        public static String getDescription(final int value) {
            // The result is 1971 plus the value, so the field counts years after 1971; 0 means not
            // used, and negatives or values above 63 give "Unknown".
            if (value >= 0 && value <= 63) {
                if (value == 0) {
                    return "Not used";
                }
                return Integer.toString(1971 + value);
            }
            return "Unknown";
        }
    }

    /**
     * AEI specified Insulation Indicator field
     */
    public static class Insulation {
        private Insulation() {
            // Prevent object instantiation
        }

        public static final int NOT_INSULATED = 0;
        public static final int INSULATED = 1;

        /**
         * Only 0 and 1 have names; every other value reads "Unknown".
         */
        public static String getDescription(final int value) {
            switch (value) {
                case NOT_INSULATED:
                    return "Not insulated";
                case INSULATED:
                    return "Insulated";
            }
            return "Unknown";
        }
    }

    /**
     * AEI specified Fitting field
     */
    public static class Fitting {
        private Fitting() {
            // Prevent object instantiation
        }

        public static final int C_HOOKS = 0;
        public static final int CLAMP_DEVICE = 1;
        public static final int ELECTRIC_COIL_GRAB = 2;
        public static final int MECHANICAL_COIL_GRAB = 3;
        public static final int MULTIPLE_CAPABILITY = 4;
        public static final int OTHER = 7;

        /**
         * Codes 5 and 6 have no constant and return "Unknown", as does anything above 7.
         */
        public static String getDescription(final int value) {
            switch (value) {
                case C_HOOKS:
                    return "C hooks";
                case CLAMP_DEVICE:
                    return "Clamp device";
                case ELECTRIC_COIL_GRAB:
                    return "Electric coil grab";
                case MECHANICAL_COIL_GRAB:
                    return "Mechanical coil grab";
                case MULTIPLE_CAPABILITY:
                    return "Multiple capability";
                case OTHER:
                    return "Other";
            }
            return "Unknown";
        }
    }

    /**
     * AEI specified Mounting field
     */
    public static class Mounting {
        private Mounting() {
            // Prevent object instantiation
        }

        public static final int NOT_USED = 0;
        public static final int UNDERSLUNG = 1;
        public static final int CLIP_ON = 2;
        public static final int NITROGEN_CLIP = 3;

        /**
         * Code 0 stands for both other and not used; codes above 3 read "Unknown".
         */
        public static String getDescription(final int value) {
            switch (value) {
                case NOT_USED:
                    return "Other/Not used";
                case UNDERSLUNG:
                    return "Underslung";
                case CLIP_ON:
                    return "Clip on (nose mount)";
                case NITROGEN_CLIP:
                    return "Nitrogen clip";
            }
            return "Unknown";
        }
    }

    /**
     * AEI specified Alarm field
     */
    public static class Alarm {
        private Alarm() {
            // Prevent object instantiation
        }

        public static final int NO_ALARM = 0;
        public static final int DRAFT_GEAR_CUSH_LOW_PRESS_A = 1;
        public static final int DRAFT_GEAR_CUSH_LOW_PRESS_B = 2;
        public static final int DOOR_OPEN = 3;
        public static final int DRAFT_GEAR_CUSH_DEFECT_A = 4;
        public static final int DRAFT_GEAR_CUSH_DEFECT_B = 5;
        public static final int TEMP_OUT_OF_RANGE = 6;
        public static final int LOSS_OF_POWER = 7;

        /**
         * Every code 0-7 has a name, with 0 the only no-alarm case; anything else reads "Unknown".
         */
        public static String getDescription(final int value) {
            switch (value) {
                case NO_ALARM:
                    return "No alarm";
                case DRAFT_GEAR_CUSH_LOW_PRESS_A:
                    return "A-end; Draft gear cushioning unit low pressure";
                case DRAFT_GEAR_CUSH_LOW_PRESS_B:
                    return "B-end; Draft gear cushioning unit low pressure";
                case DOOR_OPEN:
                    return "Door open";
                case DRAFT_GEAR_CUSH_DEFECT_A:
                    return "A-end; Draft gear cushioning unit defective";
                case DRAFT_GEAR_CUSH_DEFECT_B:
                    return "B-end; Draft gear cushioning unit defective";
                case TEMP_OUT_OF_RANGE:
                    return "Temperature out of range";
                case LOSS_OF_POWER:
                    return "Loss of power to any feeder";
            }
            return "Unknown";
        }
    }

    /**
     * AEI specified Width field
     */
    public static class Width {
        private Width() {
            // Prevent object instantiation
        }

        public static final int NOT_USED = 0;
        public static final int LT_96IN = 1;
        public static final int BETWEEN_96IN_TO_102IN = 2;
        public static final int GT_102IN = 3;

        /**
         * Code 0 is not used and 1-3 are ascending width bands.
         */
        public static String getDescription(final int value) {
            switch (value) {
                case NOT_USED:
                    return "Not used";
                case LT_96IN:
                    return "96in/2.5m or less";
                case BETWEEN_96IN_TO_102IN:
                    return "Between 96in/2.5m and 102in/2.6m";
                case GT_102IN:
                    return "More than 102in/2.6m";
            }
            return "Unknown";
        }
    }

    /**
     * AeiTag specified Bearing Type field
     */
    public static class BearingType {
        private BearingType() {
            // Prevent object instantiation
        }

        public final static int PLAIN = 0;
        public final static int ROLLER = 1;
        public final static int ROLLER_INBOARD = 2;
        public final static int ROLLER_BUCKEYE = 3;
        public final static int ROLLER_PLAIN_HOUSING = 4;
        public final static int ROLLER_CYLINDRICAL_OIL_FILLED = 5;

        /**
         * The case order differs from the constant order, which the switch ignores; codes above 5
         * return "Unknown".
         */
        public static String getDescription(final int value) {
            switch (value) {
                case PLAIN:
                    return "Plain";
                case ROLLER:
                    return "Roller bearings";
                case ROLLER_INBOARD:
                    return "Roller bearings; inboard";
                case ROLLER_BUCKEYE:
                    return "Roller bearings; buckeye";
                case ROLLER_CYLINDRICAL_OIL_FILLED:
                    return "Roller bearings; cylindrical oil filled";
                case ROLLER_PLAIN_HOUSING:
                    return "Roller bearings; plain";
            }
            return "Unknown";
        }
    }

    /**
     * AeiTag specified Side indicator
     */
    public static class SideIndicator {
        private SideIndicator() {
            // Prevent object instantiation
        }

        public final static int LEFT = 0;
        public final static int RIGHT = 1;

        /**
         * Only 0 and 1 have names; any other value reads "Unknown".
         */
        public static String getDescription(final int value) {
            switch (value) {
                case LEFT:
                    return "Left";
                case RIGHT:
                    return "Right";
            }
            return "Unknown";
        }
    }

    /**
     * AeiTag specified Platform ID field
     */
    public static class PlatformId {
        private PlatformId() {
            // Prevent object instantiation
        }

        public final static int ALL = 0;
        public final static int A = 1;
        public final static int B = 2;
        public final static int C = 3;
        public final static int D = 4;
        public final static int E = 5;
        public final static int F = 6;
        public final static int G = 7;
        public final static int H = 8;
        public final static int I = 9;
        public final static int J = 10;
        public final static int K = 11;
        public final static int L = 12;
        public final static int M = 13;
        public final static int N = 14;
        public final static int O = 15;

        /**
         * 0 means all platforms and 1-15 map to the letters A-O, each constant named after the
         * letter it returns.
         */
        public static String getDescription(final int value) {
            switch (value) {
                case ALL:
                    return "All";
                case A:
                    return "A";
                case B:
                    return "B";
                case C:
                    return "C";
                case D:
                    return "D";
                case E:
                    return "E";
                case F:
                    return "F";
                case G:
                    return "G";
                case H:
                    return "H";
                case I:
                    return "I";
                case J:
                    return "J";
                case K:
                    return "K";
                case L:
                    return "L";
                case M:
                    return "M";
                case N:
                    return "N";
                case O:
                    return "O";
            }
            return "Unknown";
        }
    }

    /**
     * AEI specified Voltage Field
     */
    public static class Voltage {
        private Voltage() {
            // Prevent object instantiation
        }

        public final static int NOT_USED = 0;
        public final static int V_230 = 1;
        public final static int V_460 = 2;

        /**
         * Code 0 is other or not used; 3 and above read "Unknown".
         */
        public static String getDescription(final int value) {
            switch (value) {
                case NOT_USED:
                    return "Other/Not used";
                case V_230:
                    return "230V";
                case V_460:
                    return "460V";
            }
            return "Unknown";
        }

    }

    /**
     * AEI specified Fuel Capacity Field
     */
    public static class FuelCapacity {
        private FuelCapacity() {
            // Prevent object instantiation
        }

        public final static int NOT_USED = 0;
        public final static int L_0_TO_150 = 1;
        public final static int L_151_TO_190 = 2;
        public final static int L_191_TO_230 = 3;
        public final static int L_231_TO_270 = 4;
        public final static int L_271_TO_310 = 5;
        public final static int L_311_TO_350 = 6;
        public final static int L_351_TO_390 = 7;
        public final static int L_391_TO_430 = 8;
        public final static int L_431_TO_470 = 9;
        public final static int L_471_TO_510 = 10;
        public final static int L_511_TO_550 = 11;
        public final static int L_551_TO_590 = 12;
        public final static int L_591_TO_630 = 13;
        public final static int L_631_TO_670 = 14;
        public final static int L_GT_670 = 15;

        /**
         * Code 1 is 150 L or less and 15 more than 670 L; codes 2-14 are 40 L bands, code n
         * covering 151 + 40(n - 2) to 190 + 40(n - 2), so code 5 is 271-310L.
         */
        public static String getDescription(final int value) {
            switch (value) {
                case NOT_USED:
                    return "Not used";
                case L_0_TO_150:
                    return "150L or less";
                case L_151_TO_190:
                    return "151-190L";
                case L_191_TO_230:
                    return "191-230L";
                case L_231_TO_270:
                    return "231-270L";
                case L_271_TO_310:
                    return "271-310L";
                case L_311_TO_350:
                    return "311-350L";
                case L_351_TO_390:
                    return "351-390L";
                case L_391_TO_430:
                    return "391-430L";
                case L_431_TO_470:
                    return "431-470L";
                case L_471_TO_510:
                    return "471-510L";
                case L_511_TO_550:
                    return "511-550L";
                case L_551_TO_590:
                    return "551-590L";
                case L_591_TO_630:
                    return "591-630L";
                case L_631_TO_670:
                    return "631-670L";
                case L_GT_670:
                    return "More than 670L";
            }
            return "Unknown";
        }
    }

    /**
     * AEI specified Multi Modal type detail
     */
    public static class MultiModalTypeDetail {
        private MultiModalTypeDetail() {
            // Prevent object instantiation
        }

        public final static int DATA_NOT_PROVIDED = 0;
        public final static int ADAPTER_CAR = 1;
        public final static int TRANSITION_RAIL_TRUCK = 2;
        public final static int RAIL_TRUCK = 3;
        public final static int RAIL_TRAILER_WITH_RAIL_WHEELS = 4;
        public final static int RAIL_TRAILER_NO_RAIL_WHEELS = 5;
        public final static int BI_MODAL_MAINTENANCE_OF_WAY = 6;
        public final static int IRON_HIGHWAY_PLATFORM = 10;
        public final static int IRON_HIGHWAY_POWER = 11;

        /**
         * Codes 7-9 and anything above 11 have no constant and return "Unknown".
         */
        public static String getDescription(final int value) {
            switch (value) {
                case DATA_NOT_PROVIDED:
                    return "Data not provided";
                case ADAPTER_CAR:
                    return "Adapter car";
                case TRANSITION_RAIL_TRUCK:
                    return "Transition rail truck";
                case RAIL_TRUCK:
                    return "Rail truck";
                case RAIL_TRAILER_WITH_RAIL_WHEELS:
                    return "Rail trailer with integral rail wheels";
                case RAIL_TRAILER_NO_RAIL_WHEELS:
                    return "Rail trailer without integral rail wheels";
                case BI_MODAL_MAINTENANCE_OF_WAY:
                    return "Bi-modal maintenance-of-way equipment";
                case IRON_HIGHWAY_PLATFORM:
                    return "Iron highway platform unit";
                case IRON_HIGHWAY_POWER:
                    return "Iron highway power unit";
            }
            return "Unknown";
        }
    }
}
