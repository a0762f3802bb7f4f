/*
 * Decodes a locomotive tag. The constructor reads the number, side, length, axle count, bearing
 * type and spare with getTagBits. toString lists them under the AeiTag text, with side and bearing
 * given as descriptions.
 */
package com.fenrozo.idengine.rfid.aei;

/**
 * A AEI locomotive tag.
 */
public class Locomotive extends AeiTag {

    private final int equipNumber;
    private final int side;
    private final int lengthDm;
    private final int naxles;
    private final int bearing;

    /**
     * Always throws, so only the buffer constructor makes instances.
     */
    Locomotive() {
        throw new UnsupportedOperationException();
    }
    
    Locomotive(int[] tagBuffer)  throws IllegalArgumentException {
        super(tagBuffer);
        equipNumber = getTagBits(26, 20);
        side = getTagBits(46, 1);
        // Length comes from getTagBits(47, 9) alone. It has no high part from getTagBits(94, 3),
        // which Railcar and MultiModalEquipment add.
        lengthDm = getTagBits(47, 9);
        // Axle count joins two raw pieces and adds 1, so pieces 3 and 1 give (3 << 1) | 1 = 7,
        // which becomes 8 axles.
        naxles = 1 + ((getTagBits(56, 4) << 1) | getTagBits(64, 1));
        bearing = getTagBits(65, 3);
        spare = getTagBits(68, 30);
    }

    public int getLocomotiveNumber() {
        return equipNumber;
    }

    public int getSide() {
        return side;
    }

    public int getLength() {
        return lengthDm;
    }

    public int getNumberOfAxles() {
        return naxles;
    }

    public int getBearingType() {
        return bearing;
    }
    public int getSpare() {
        return spare;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append("\n     Locomotive #: ").append(Integer.toString(getLocomotiveNumber()));
        sb.append("\n             Side: ").append(AeiTag.SideIndicator.getDescription(getSide()));
        sb.append("\n           Length: ").append(Integer.toString(getLength()));
        sb.append("\n          # Axles: ").append(Integer.toString(getNumberOfAxles()));
        sb.append("\n     Bearing Type: ").append(AeiTag.BearingType.getDescription(getBearingType()));
        sb.append("\n            Spare: ").append(Integer.toHexString(getSpare()));
        return sb.toString();
    }
}
