/*
 * Decodes a railcar tag. The constructor reads the number, side, a two-part length, axle count,
 * bearing and platform with getTagBits, and keeps the remaining read as spare. toString lists them
 * under the AeiTag text.
 */
package com.fenrozo.idengine.rfid.aei;

/**
 * A AEI railcar tag.
 */
public class Railcar extends AeiTag {

    private final int equipNumber;
    private final int side;
    private final int lengthDm;
    private final int naxles;
    private final int bearing;
    private final int platformId;

    /**
     * Always throws, so a Railcar is only built from a tag buffer.
     */
    Railcar() {
        throw new UnsupportedOperationException();
    }
    
    Railcar(int[] tagBuffer)  throws IllegalArgumentException {
        super(tagBuffer);
        
        equipNumber = getTagBits(26, 20);
        side = getTagBits(46, 1);
        // The piece from 94 sits above the nine bits from 47, so 0 and 400 give 400, while 1 and
        // 400 give 912.
        lengthDm = (getTagBits(94, 3)<<9) | getTagBits(47, 9);
        // Axle count adds 1 to the joined pieces, so 0 and 0 give one axle, and 15 and 1 give 32.
        naxles = 1 + ((getTagBits(56, 4)<<1) | getTagBits(64, 1));
        bearing = getTagBits(65, 3);
        platformId = getTagBits(68, 4);
        spare = getTagBits(72, 22);
    }

    public int getCarNumber() {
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
    public int getSpare() {
        return spare;
    }
    
    @Override
    public String toString() {
        // Side, bearing type and platform ID go through AeiTag's description lookups, and spare is
        // shown in hex.
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append("\n            Car #: ").append(Integer.toString(getCarNumber()));
        sb.append("\n             Side: ").append(AeiTag.SideIndicator.getDescription(getSide()));
        sb.append("\n           Length: ").append(Integer.toString(getLength()));
        sb.append("\n          # Axles: ").append(Integer.toString(getNumberOfAxles()));
        sb.append("\n     Bearing Type: ").append(AeiTag.BearingType.getDescription(getBearingType()));
        sb.append("\n      Platform ID: ").append(AeiTag.PlatformId.getDescription(getPlatformId()));
        sb.append("\n            Spare: ").append(Integer.toHexString(getSpare()));
        return sb.toString();
    }
}
