/*
 * Decodes an end-of-train tag. The constructor reads the number, type, side and spare with
 * getTagBits once, and toString adds them under the AeiTag text, with type and side turned into
 * words.
 */
package com.fenrozo.idengine.rfid.aei;

/**
 * An end of train AEI tag.
 */
public class EndOfTrain extends AeiTag {

    private final int equipNumber;
    private final int eotType;
    private final int side;

    /**
     * Always throws, so instances come only from the buffer constructor.
     */
    EndOfTrain() {
        throw new UnsupportedOperationException();
    }

    /**
     * This body throws nothing itself, so any IllegalArgumentException comes from the AeiTag
     * constructor or from getTagBits.
     */
    EndOfTrain(int[] tagBuffer) throws IllegalArgumentException {
        super(tagBuffer);

        equipNumber = getTagBits(26, 20);
        eotType = getTagBits(46, 2);
        side = getTagBits(48, 1);
        spare = (getTagBits(49, 11) << 30) | getTagBits(64, 30);
    }

    public int getEotNumber() {
        return equipNumber;
    }

    public int getEotType() {
        return eotType;
    }

    public int getSide() {
        return side;
    }

    public int getSpare() {
        return spare;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append("\n   End-of-Train #: ").append(Integer.toString(getEotNumber()));
        sb.append("\nEnd-of-Train Type: ").append(AeiTag.EotType.getDescription(getEotType()));
        sb.append("\n             Side: ").append(AeiTag.SideIndicator.getDescription(getSide()));
        sb.append("\n            Spare: ").append(Integer.toHexString(getSpare()));
        return sb.toString();
    }
}
