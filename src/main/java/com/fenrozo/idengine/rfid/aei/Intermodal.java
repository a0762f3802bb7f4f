/*
 * Decodes an intermodal tag. The constructor reads each dimension and weight with getTagBits,
 * adding fixed offsets to some, and stores them for the getters. toString lists them under the
 * AeiTag text.
 */
package com.fenrozo.idengine.rfid.aei;

/**
 * An intermodal ID AEI tag.
 */
public class Intermodal extends AeiTag {

    private final int equipNumber;
    private final int checkDigit;
    private final int lengthCm;
    private final int height;
    private final int width;
    private final int containerType;
    private final int maxGrossWeight;
    private final int tareWeight;

    /**
     * Always throws, so instances must be built from a tag buffer.
     */
    Intermodal() {
        throw new UnsupportedOperationException();
    }

    Intermodal(int[] tagBuffer) throws IllegalArgumentException {
        super(tagBuffer);

        equipNumber = getTagBits(26, 20);
        checkDigit = getTagBits(46, 4);
        // Length joins two raw pieces with the first shifted left one place, so pieces 600 and 1
        // give (600 << 1) | 1 = 1201.
        lengthCm = (getTagBits(50, 10) << 1) | getTagBits(64, 1);
        height = getTagBits(65, 9);
        // Width, container type and max gross weight are offset from the raw code, so a raw 0
        // gives a width of 200, a type of 1 and a weight of 45. Height and tare weight stay raw.
        width = 200 + getTagBits(74, 7);
        containerType = 1 + getTagBits(81, 7);
        maxGrossWeight = 45 + getTagBits(88, 9);
        tareWeight = getTagBits(97, 7);
        spare = getTagBits(104, 2);
    }

    public int getIdNumber() {
        return equipNumber;
    }

    public int getCheckDigit() {
        return checkDigit;
    }

    public int getLength() {
        return lengthCm;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getContainerType() {
        return containerType;
    }

    public int getMaxGrossWeight() {
        return maxGrossWeight;
    }

    public int getTareWeight() {
        return tareWeight;
    }

    public int getSpare() {
        return spare;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        // Unlike the other tag types, no field here goes through a description lookup. Every value
        // except spare is printed in decimal.
        sb.append("\n             ID #: ").append(Integer.toString(getIdNumber()));
        sb.append("\n      Check Digit: ").append(Integer.toString(getCheckDigit()));
        sb.append("\n           Length: ").append(Integer.toString(getLength()));
        sb.append("\n            Width: ").append(Integer.toString(getWidth()));
        sb.append("\n           Height: ").append(Integer.toString(getHeight()));
        sb.append("\n   Container Type: ").append(Integer.toString(getContainerType()));
        sb.append("\n Max Gross Weight: ").append(Integer.toString(getMaxGrossWeight()));
        sb.append("\n      Tare Weight: ").append(Integer.toString(getTareWeight()));
        sb.append("\n            Spare: ").append(Integer.toHexString(getSpare()));
        return sb.toString();
    }
}
