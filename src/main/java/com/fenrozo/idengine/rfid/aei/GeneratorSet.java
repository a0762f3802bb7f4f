/*
 * Decodes a generator-set tag. It turns the tag's 32-bit number into text with decodeBase37 and
 * reads the mounting, weight, fuel, voltage and spare codes with getTagBits. Only the text form of
 * the number has a getter.
 */
package com.fenrozo.idengine.rfid.aei;

/**
 * A generator-set AEI tag. The generator set number is a 32-bit integer encoded as base 37.
 */
public class GeneratorSet extends AeiTag {

    private final int equipNumber;
    private final String genSetNumberStr;
    private final int mounting;
    private final int tareWeight;
    private final int fuelCapacity;
    private final int voltage;

    GeneratorSet() {
        throw new UnsupportedOperationException();
    }

    GeneratorSet(int[] tagBuffer) throws IllegalArgumentException {
        super(tagBuffer);
        
        equipNumber = getTagBits(26, 32);
        // The int from getTagBits(26, 32) may be negative. Masking with 0xFFFFFFFFL first turns it
        // into an unsigned long, so -1 becomes 4294967295 before decoding.
        genSetNumberStr = decodeBase37(equipNumber & 0xFFFFFFFFL);
        mounting = getTagBits(64, 3);
        // Tare weight here is the raw code, with no offset added as Chassis does.
        tareWeight = getTagBits(67, 6);
        fuelCapacity = getTagBits(73, 4);
        voltage = getTagBits(77, 3);
        spare = getTagBits(80, 10);
    }

    public String getGensetNumber() {
        return genSetNumberStr;
    }

    public int getMounting() {
        return mounting;
    }

    public int getTareWeight() {
        return tareWeight;
    }

    public int getFuelCapacity() {
        return fuelCapacity;
    }

    public int getVoltage() {
        return voltage;
    }

    public int getSpare() {
        return spare;
    }
    
    @Override
    public String toString() {
        // Mounting, fuel capacity and voltage are printed as descriptions, and the number is
        // printed as its decoded text.
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append("\n  Generator Set #: ").append(getGensetNumber());
        sb.append("\n         Mounting: ").append(AeiTag.Mounting.getDescription(getMounting()));
        sb.append("\n      Tare Weight: ").append(Integer.toString(getTareWeight()));
        sb.append("\n    Fuel Capacity: ").append(AeiTag.FuelCapacity.getDescription(getFuelCapacity()));
        sb.append("\n          Voltage: ").append(AeiTag.Voltage.getDescription(getVoltage()));
        sb.append("\n            Spare: ").append(Integer.toHexString(getSpare()));
        return sb.toString();
    }
}
