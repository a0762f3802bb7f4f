/*
 * Holds one detected tag: its EPC, first-read time, optional HF tag type with type-specific
 * values, and the bytes read from its TID, user and reserved memory. The constructor fixes the
 * inventory, first-read time and HF fields. update later replaces the memory bytes and swaps in a
 * new UgiTagReadState, and changeEpc replaces the EPC. The byte-array getters pass the stored
 * arrays through Util.copyByteArray, and getFirstRead builds a new Date.
 */
package com.nordalio.api;

import java.util.Date;

/**
 * Represents a detected RFID Tag.
 */
public class UgiTag {
  /**
   * Each HF type carries a numeric code; apart from Unknown's 0, the codes are distinct powers of
   * two.
   */
  public enum HfTagTypes
  {
    Unknown(0),
    Iso15693(1),
    Iso14443A(2),
    Topaz(4),
    Felica(8);

    private final int mInternalCode;

    HfTagTypes(int internalCode)
    {
      mInternalCode = internalCode;
    }

    public int getInternalCode()
    {
      return mInternalCode;
    }

    /**
     * Reverses getInternalCode for the four known codes. Any other value, such as 3 or 16, returns
     * Unknown rather than throwing.
     */
    public static HfTagTypes fromInt(int internalCode)
    {
      if (internalCode == 1)
        return Iso15693;
      else if (internalCode == 2)
        return Iso14443A;
      else if (internalCode == 4)
        return Topaz;
      else if (internalCode == 8)
        return Felica;
      else
        return Unknown;
    }
  }

  /**
   * Inventory that reported this tag; it is final, so the tag stays tied to it for the tag's
   * lifetime.
   */
  final private UgiInventory inventory;

  /**
   * Null until update is first called; isVisible and anything else reading the read state depend
   * on that call.
   */
  private UgiTagReadState tagReadState;
  private UgiEpc epc;
  private byte[] tidBytes;
  private byte[] userBytes;
  private byte[] reservedBytes;
  private final Date firstRead;
  private HfTagTypes hfTagType;
  private String hfName;
  private String hfShortDescription;
  private String hfLongDescription;
  private int hfIso15693dsfid;
  private int hfIso15693afi;
  private int hfIso15693infoFlags;
  private int hfIso15693icReference;
  private int hfIso15693numBlocks;
  private int hfIso15693blockSize;
  private int hfIso14443Aatqa;
  private int hfIso14443Asak;
  private int hfIso14443AmemorySize;
  private int hfTopazAtqa;
  private int hfTopazHr;
  private int hfFelicaIcCode;
  private int hfFelicaSystemCode;

  // Quasi-immutable vars
  public UgiEpc getEpc() { return epc; }
  /**
   * Builds a new Date on each call, so callers cannot change the stored first-read time.
   */
  public Date getFirstRead() { return new Date(firstRead.getTime()); }
  /**
   * Returns copies, since the tag's data can change over time.
   */
  public byte[] getTidBytes() { return Util.copyByteArray(tidBytes); }
  public byte[] getUserBytes() { return Util.copyByteArray(userBytes); }
  public byte[] getReservedBytes() { return Util.copyByteArray(reservedBytes); }
  public HfTagTypes getHfTagType() { return hfTagType; }
  public String getHfName() { return hfName; }
  public String getHfShortDescription() { return hfShortDescription; }
  public String getHfLongDescription() { return hfLongDescription; }
  public int getHfIso15693dsfid() { return hfIso15693dsfid; }
  public int getHfIso15693afi() { return hfIso15693afi; }
  public int getHfIso15693infoFlags() { return hfIso15693infoFlags; }
  public int getHfIso15693icReference() { return hfIso15693icReference; }
  public int getHfIso15693numBlocks() { return hfIso15693numBlocks; }
  public int getHfIso15693blockSize() { return hfIso15693blockSize; }
  public int getHfIso14443Aatqa() { return hfIso14443Aatqa; }
  public int getHfIso14443Asak() { return hfIso14443Asak; }
  public int getHfIso14443AmemorySize() { return hfIso14443AmemorySize; }
  public int getHfTopazAtqa() { return hfTopazAtqa; }
  public int getHfTopazHr() { return hfTopazHr; }
  public int getHfFelicaIcCode() { return hfFelicaIcCode; }
  public int getHfFelicaSystemCode() { return hfFelicaSystemCode; }

  // Dynamic vars
  public UgiTagReadState getTagReadState() {return tagReadState;}
  /**
   * Requires update to have run at least once; before that, tagReadState is null and this throws
   * NullPointerException.
   */
  public boolean isVisible() {
    return tagReadState.isVisible();
  }

  public UgiInventory getInventory() {
    return this.inventory;
  }

  @Override
  public String toString() {
    // epc must be non-null here. Memory banks are appended in user, TID, reserved order and only
    // when present; for example, 4 user bytes add ", 4 user bytes: " followed by the byte text.
    String ret = epc.toString();

    if (userBytes != null) {
      ret += ", " + userBytes.length + " user bytes: " + Util.byteArrayToString(this.userBytes);
    }

    if (tidBytes != null) {
      ret += ", " + tidBytes.length + " tid bytes: " + Util.byteArrayToString(this.tidBytes);
    }

    if (reservedBytes != null) {
      ret += ", " + reservedBytes.length + " reserved bytes: " + Util.byteArrayToString(this.reservedBytes);
    }

    return ret;
  }

  // hfValues includes tag type at [0] and values for relevant keys (if any) follow type, in the order they should be stored and accessed.
  UgiTag(UgiInventory inventory, UgiEpc epc, byte[] tidBytes, byte[] userBytes, byte[] reservedBytes, long firstReadTime, int[] hfValues, String hfName, String hfShortDescription, String hfLongDescription) {
    this.inventory = inventory;
    this.epc = epc;
    this.tidBytes = tidBytes;
    this.userBytes = userBytes;
    this.reservedBytes = reservedBytes;
    this.firstRead = new Date(firstReadTime);
    // With null hfValues, the HF type and names stay null and the HF numbers stay 0. Otherwise
    // entries after [0] are read by position, so the array needs at least 7 entries for Iso15693,
    // 4 for Iso14443A, and 3 for Topaz or Felica. For example, {4, 10, 20} gives Topaz with atqa
    // 10 and hr 20.
    if (hfValues != null) {
      // An unrecognized code gives Unknown, which reads no further entries.
      this.hfTagType = HfTagTypes.fromInt(hfValues[0]);
      this.hfName = hfName;
      this.hfShortDescription = hfShortDescription;
      this.hfLongDescription = hfLongDescription;
      if (this.hfTagType == HfTagTypes.Iso15693) {
        this.hfIso15693dsfid = hfValues[1];
        this.hfIso15693afi = hfValues[2];
        this.hfIso15693infoFlags = hfValues[3];
        this.hfIso15693icReference = hfValues[4];
        this.hfIso15693numBlocks = hfValues[5];
        this.hfIso15693blockSize = hfValues[6];
      }
      else if (this.hfTagType == HfTagTypes.Iso14443A) {
        this.hfIso14443Aatqa = hfValues[1];
        this.hfIso14443Asak = hfValues[2];
        this.hfIso14443AmemorySize = hfValues[3];
      }
      else if (this.hfTagType == HfTagTypes.Topaz) {
        this.hfTopazAtqa = hfValues[1];
        this.hfTopazHr = hfValues[2];
      }
      else if (this.hfTagType == HfTagTypes.Felica) {
        this.hfFelicaIcCode = hfValues[1];
        this.hfFelicaSystemCode = hfValues[2];
      }
    }
  }

  // Set dynamic fields, create a new UgiTagReadState:
  void update(byte[] tidBytes, byte[] userBytes, byte[] reservedBytes, boolean visible, int totalReads,  long lastReadTime, double currentRangeInInches, double maxRangeInInches, int[] readHistory) {
    // The byte arrays are stored as passed. The read state is replaced by a new object on every
    // call rather than changed in place, so a UgiTagReadState fetched earlier still refers to the
    // previous object.
    this.tidBytes = tidBytes;
    this.userBytes = userBytes;
    this.reservedBytes = reservedBytes;
    this.tagReadState = new UgiTagReadState(this, visible, totalReads, lastReadTime, currentRangeInInches, maxRangeInInches, readHistory);
  }

  /**
   * Replaces the EPC while keeping this tag object, its first-read time and its read state.
   */
  void changeEpc(UgiEpc epc) {
    this.epc = epc;
  }
}
