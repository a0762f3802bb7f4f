/*
 * Decodes a trailer's fields from raw AEI tag data. After AeiTag takes the data, the constructor
 * reads each final field with getTagBits, assembles the trailer number as a long and decodes it to
 * text, and derives height from the inherited security value. toString appends labeled lines to
 * the parent's text, using lookup classes for width and type detail.
 */
package com.fenrozo.idengine.rfid.aei;

public class Trailer extends AeiTag
{
  private final long trailerNumber;
  private final String trailerNumberStr;
  private final int lengthCm;  // Length in centimeters
  private final int width;
  private final int tandemWidth;
  private final int typeDetail;
  private final int forwardExtension;
  private final int tareWeight;
  private final int height;

  Trailer()
  {
    super();
    throw new UnsupportedOperationException();
  }

  Trailer(int[] tagData) throws IllegalArgumentException
  {
    super(tagData);

    // The trailer number is split across three bit ranges and decoded as base 37
    trailerNumber = ((getTagBits(58, 2) & 0x3L) << 8) | (((getTagBits(64, 8)) & 0xFFL) << 0) |
            (((getTagBits(26, 32)) & 0xFFFFFFFFL) << 10);
    // The number is 42 bits: 32 bits from 26 in the top, 2 bits from 58 in bits 8-9, and 8 bits
    // from 64 in bits 0-7; masking as long keeps the 32-bit read unsigned.
    trailerNumberStr = decodeBase37(trailerNumber);
    lengthCm = getTagBits(72, 11);
    width = getTagBits(83, 2);
    tandemWidth = getTagBits(85, 2);
    typeDetail = getTagBits(87, 4);
    // Raw 8 bits plus 29 gives 29 to 284; tare weight below likewise adds 14 to 7 bits for 14 to
    // 141.
    forwardExtension = 29 + getTagBits(91, 8);
    tareWeight = 14 + getTagBits(99, 7);

    height = security != 0 ? decodeHeight(security) : 0;
  }

  public String getTrailerNumber()
  {
    return trailerNumberStr;
  }

  public int getLength()
  {
    return lengthCm;
  }

  public int getWidth()
  {
    return width;
  }

  public int getHeight()
  {
    return height;
  }

  public int getTandemWidth()
  {
    return tandemWidth;
  }

  public int getTypeDetail()
  {
    return typeDetail;
  }

  public int getForwardExtension()
  {
    return forwardExtension;
  }

  public int getTareWeight()
  {
    return tareWeight;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(super.toString());
    sb.append("\n        Trailer #: ").append(getTrailerNumber());
    sb.append("\n           Length: ").append(Integer.toString(getLength()));
    sb.append("\n            Width: ").append(Width.getDescription(getWidth()));
    sb.append("\n           Height: ").append(Integer.toString(getHeight()));
    sb.append("\n     Tandem Width: ").append(Width.getDescription(getTandemWidth()));
    sb.append("\n      Type Detail: ").append(TrailerTypeDetail.getDescription(getTypeDetail()));
    sb.append("\nForward Extension: ").append(Integer.toString(getForwardExtension()));
    sb.append("\n      Tare Weight: ").append(Integer.toString(getTareWeight()));
    return sb.toString();
  }
}
