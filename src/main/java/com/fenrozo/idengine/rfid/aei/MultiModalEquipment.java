/*
 * Decodes a multi-modal equipment tag. It uses Railcar's reads for number, side, length, axles,
 * bearing and platform, plus a type detail. The constructor stores each value from getTagBits, and
 * toString shows the coded fields as descriptions under the AeiTag text.
 */
package com.fenrozo.idengine.rfid.aei;

/**
 * A multi-modal equipment ID AEI tag.
 */
public class MultiModalEquipment extends AeiTag {

    private final int equipNumber;
    private final int side;
    private final int lengthDm;
    private final int naxles;
    private final int bearing;
    private final int platformId;
    private final int typeDetail;

    /**
     * Always throws, so only the buffer constructor builds instances.
     */
    MultiModalEquipment() {
        throw new UnsupportedOperationException();
    }
    
    MultiModalEquipment(int[] tagBuffer)  throws IllegalArgumentException {
        super(tagBuffer);

        equipNumber = getTagBits(26, 20);
        side = getTagBits(46, 1);
        // The piece from getTagBits(94, 3) goes above the nine low bits from getTagBits(47, 9), so
        // 1 and 100 give (1 << 9) | 100 = 612.
        lengthDm = (getTagBits(94, 3) << 9) | getTagBits(47, 9);
        // One is added after the pieces are joined, so a raw 0 still gives one axle.
        naxles = 1 + ((getTagBits(56, 4) << 1) | getTagBits(64, 1));
        bearing = getTagBits(65, 3);
        platformId = getTagBits(68, 4);
        typeDetail = getTagBits(72, 6);
        spare = getTagBits(78, 16);
    }

    public int getEquipmentNumber() {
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
    public int getPlatformId() {
        return platformId;
    }
    public int getTypeDetail() {
        return typeDetail;
    }
    public int getSpare() {
        return spare;
    }
    
    @Override
    public String toString() {
        // Spare is printed in hex, and every other numeric field is printed in decimal.
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append("\n      Equipment #: ").append(Integer.toString(getEquipmentNumber()));
        sb.append("\n             Side: ").append(AeiTag.SideIndicator.getDescription(getSide()));
        sb.append("\n           Length: ").append(Integer.toString(getLength()));
        sb.append("\n          # Axles: ").append(Integer.toString(getNumberOfAxles()));
        sb.append("\n     Bearing Type: ").append(AeiTag.BearingType.getDescription(getBearingType()));
        sb.append("\n      Platform ID: ").append(AeiTag.PlatformId.getDescription(getPlatformId()));
        sb.append("\n      Type Detail: ").append(AeiTag.MultiModalTypeDetail.getDescription(getTypeDetail()));
        sb.append("\n            Spare: ").append(Integer.toHexString(getSpare()));
        return sb.toString();
    }
}
