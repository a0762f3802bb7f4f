/*
 * Decodes a railcar cover's fields from raw AEI tag data. The constructor hands the data to
 * AeiTag, then reads each final field once with getTagBits(start, width), adding offsets or
 * joining split bit ranges. toString appends one labeled line per field to the parent's text,
 * mapping coded numbers to descriptions through lookup classes.
 */
package com.fenrozo.idengine.rfid.aei;

public class RailcarCover extends AeiTag
{
  private final int equipNumber;
  private final int side;
  private final int lengthDm;  // Length in decimeters
  private final int coverType;
  private final int dateBuilt;
  private final int insulation;
  private final int fitting;
  private final int assocRailcarInitial;
  private final String assocRailcarInitialStr;
  private final int assocRailcarNum;

  RailcarCover()
  {
    super();
    throw new UnsupportedOperationException();
  }

  RailcarCover(int[] tagData) throws IllegalArgumentException
  {
    super(tagData);

    equipNumber = getTagBits(26, 20);
    side = getTagBits(46, 1);
    // The 7-bit field holds an offset from 30, so lengths run from 30 to 157.
    lengthDm = 30 + getTagBits(47, 7);
    coverType = getTagBits(54, 4);
    // Two bits at 58 give the high part and four bits at 64 the low part, so 0b10 and 0b0011 yield
    // 35.
    dateBuilt = (getTagBits(58, 2) << 4) | getTagBits(64, 4);
    insulation = getTagBits(68, 1);
    fitting = getTagBits(69, 3);
    assocRailcarInitial = getTagBits(72, 19);
    assocRailcarInitialStr = decodeInitials(assocRailcarInitial);
    // Three ranges make a 20-bit number, skipping bits 106-107 and 112-113: 15 bits at 91 shifted
    // left 5, 4 bits at 108 shifted left 1, and 1 bit at 114.
    assocRailcarNum = (getTagBits(91, 15) << 5) | (getTagBits(108, 4) << 1) | getTagBits(114, 1);
  }

  public int getEquipmentNumber()
  {
    return equipNumber;
  }

  public int getSide()
  {
    return side;
  }

  public int getLength()
  {
    return lengthDm;
  }

  public int getCoverType()
  {
    return coverType;
  }

  public int getDateBuilt()
  {
    return dateBuilt;
  }

  public int getInsulation()
  {
    return insulation;
  }

  public int getFitting()
  {
    return fitting;
  }

  public String getAssocRailcarInitial()
  {
    return assocRailcarInitialStr;
  }

  public int getAssocRailcarNum()
  {
    return assocRailcarNum;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(super.toString());
    sb.append("\n      Equipment #: ").append(Integer.toString(getEquipmentNumber()));
    sb.append("\n             Side: ").append(SideIndicator.getDescription(getSide()));
    sb.append("\n           Length: ").append(Integer.toString(getLength()));
    sb.append("\n       Cover Type: ").append(CoverType.getDescription(getCoverType()));
    sb.append("\n       Date Built: ").append(DateBuilt.getDescription(getDateBuilt()));
    sb.append("\n       Insulation: ").append(Insulation.getDescription(getInsulation()));
    sb.append("\n          Fitting: ").append(Fitting.getDescription(getFitting()));
    sb.append("\n Rail Car Initial: ").append(getAssocRailcarInitial());
    sb.append("\n       Rail Car #: ").append(Integer.toString(getAssocRailcarNum()));
    return sb.toString();
  }
}
