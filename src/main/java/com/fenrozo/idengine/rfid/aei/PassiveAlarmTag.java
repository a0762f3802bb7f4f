/*
 * Decodes a passive alarm tag. It shares Railcar's number, side, two-part length, axle, bearing
 * and platform reads and adds an alarm code. It also builds a spare value from two separate reads.
 * toString shows alarm, platform, side and bearing as descriptions.
 */
package com.fenrozo.idengine.rfid.aei;

/**
 * A passive alarm tag.
 */
public class PassiveAlarmTag extends AeiTag {

    private final int equipNumber;
    private final int side;
    private final int lengthDm;
    private final int naxles;
    private final int bearing;
    private final int platformId;
    private final int alarm;

    /**
     * Always throws, so instances come only from the buffer constructor.
     */
    PassiveAlarmTag() {
        throw new UnsupportedOperationException();
    }
    
    PassiveAlarmTag(int[] tagBuffer)  throws IllegalArgumentException {
        super(tagBuffer);
        
        equipNumber = getTagBits(26, 20);
        side = getTagBits(46, 1);
        // Length takes its high part from getTagBits(94, 3) and its low part from getTagBits(47,
        // 9), so 2 and 5 give (2 << 9) | 5 = 1029.
        lengthDm = (getTagBits(94, 3) << 9) | getTagBits(47, 9);
        naxles = 1 + ((getTagBits(56, 4) << 1) | getTagBits(64, 1));
        bearing = getTagBits(65, 3);
        platformId = getTagBits(68, 4);
        alarm = getTagBits(72, 12);
        // Spare joins getTagBits(84, 10), shifted left nine places, with getTagBits(97, 9). It
        // skips the read at 94 because that read belongs to the length. Pieces 1 and 3 give 515.
        spare = (getTagBits(84, 10)<<9) | getTagBits(97, 9);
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
    public int getAlarmCode() {
        return alarm;
    }
    public int getSpare() {
        return spare;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append("\n      Equipment #: ").append(Integer.toString(getEquipmentNumber()));
        sb.append("\n             Side: ").append(AeiTag.SideIndicator.getDescription(getSide()));
        sb.append("\n           Length: ").append(Integer.toString(getLength()));
        sb.append("\n          # Axles: ").append(Integer.toString(getNumberOfAxles()));
        sb.append("\n     Bearing Type: ").append(AeiTag.BearingType.getDescription(getBearingType()));
        sb.append("\n      Platform ID: ").append(AeiTag.PlatformId.getDescription(getPlatformId()));
        sb.append("\n        AlarmCode: ").append(AeiTag.Alarm.getDescription(getAlarmCode()));
        sb.append("\n            Spare: ").append(Integer.toHexString(getSpare()));
        return sb.toString();
    }
}
