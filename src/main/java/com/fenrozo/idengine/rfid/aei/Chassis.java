/*
 * Decodes a chassis tag. The constructor pulls each field out of the tag buffer with getTagBits
 * and stores it, most of them after adding a fixed offset or doubling, and the getters return
 * those stored values. toString builds on the AeiTag text.
 */
package com.fenrozo.idengine.rfid.aei;

/**
 * A chassis AEI tag.
 */
public class Chassis extends AeiTag {
    
    private final int equipNumber;
    private final int typeDetail;
    private final int tareWeight;
    private final int height;
    private final int tandemWidth;
    private final int forwardExtension;
    private final int kingpinSetting;
    private final int axleSpacing;
    private final int runningGearLoc;
    private final int numLengths;
    private final int minLength;
    private final int maxLength;

    /**
     * Always throws, so a Chassis can only be built from a tag buffer.
     */
    Chassis() {
        throw new UnsupportedOperationException();
    }

    Chassis(int[] tagBuffer) throws IllegalArgumentException {
        super(tagBuffer);
        
        equipNumber = getTagBits(26, 20);
        typeDetail = getTagBits(46, 4);
        // Tare weight is stored as an offset from the raw code, so a raw 10 gives 24.
        tareWeight = 14 + getTagBits(50, 6);
        // Height joins two raw pieces with the first shifted left three places, so pieces 5 and 2
        // give (5 << 3) | 2 = 42, then 81 after adding 39.
        height = 39 + ((getTagBits(56, 4) << 3) | getTagBits(64, 3));
        tandemWidth = getTagBits(67, 2);
        // Forward extension and kingpin setting both double the raw code and add 28, so a raw 3
        // gives 34, and the results are always even.
        forwardExtension = 28 + (2 * getTagBits(69, 6));
        kingpinSetting = 28 + (2 * getTagBits(75, 6));
        axleSpacing = 9 + getTagBits(81, 5);
        runningGearLoc = 12 + getTagBits(86, 5);
        numLengths = getTagBits(91, 3);
        minLength = 2 * getTagBits(94, 10);
        spare = getTagBits(104, 2);

        // max length is decoded from the security field
        maxLength = 2 * decodeHeight(security);
    }

    public int getChassisNumber() {
        return equipNumber;
    }

    public int getTypeDetail() {
        return typeDetail;
    }

    public int getTareWeight() {
        return tareWeight;
    }

    public int getHeight() {
        return height;
    }

    public int getTandemWidth() {
        return tandemWidth;
    }

    public int getForwardExtension() {
        return forwardExtension;
    }

    public int getKingpinSetting() {
        return kingpinSetting;
    }

    public int getAxleSpacing() {
        return axleSpacing;
    }

    public int getRunningGearLoc() {
        return runningGearLoc;
    }

    public int getNumLengths() {
        return numLengths;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getSpare() {
        return spare;
    }

    @Override
    public String toString() {
        // Adds one aligned line per field after the AeiTag description. Type detail and tandem
        // width are shown as descriptions, and spare is shown in hex.
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append("\n        Chassis #: ").append(Integer.toString(getChassisNumber()));
        sb.append("\n      Type Detail: ").append(AeiTag.ChassisTypeDetail.getDescription(getTypeDetail()));
        sb.append("\n      Tare Weight: ").append(Integer.toString(getTareWeight()));
        sb.append("\n           Height: ").append(Integer.toString(getHeight()));
        sb.append("\n     Tandem Width: ").append(AeiTag.Width.getDescription(getTandemWidth()));
        sb.append("\nForward Extension: ").append(Integer.toString(getForwardExtension()));
        sb.append("\n  Kingpen Setting: ").append(Integer.toString(getKingpinSetting()));
        sb.append("\n     Axle Spacing: ").append(Integer.toString(getAxleSpacing()));
        sb.append("\n Running Gear Loc: ").append(Integer.toString(getRunningGearLoc()));
        sb.append("\n      Num Lengths: ").append(Integer.toString(getNumLengths()));
        sb.append("\n       Min Length: ").append(Integer.toString(getMinLength()));
        sb.append("\n       Max Length: ").append(Integer.toString(getMaxLength()));
        sb.append("\n            Spare: ").append(Integer.toHexString(getSpare()));
        return sb.toString();
    }
}
