/*
 * Holds a Gen2 select filter: memory bank, start bit, bit count, mask bytes and an invert flag.
 * Binary or hex mask strings are parsed into packed bytes and a bit length; getMaskString prints
 * them back as hex when the length fills whole bytes, else as binary.
 */
package com.fenrozo.idengine.rfid.api;

import com.fenrozo.idengine.internal.InternalUtilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Gen2TagFilter implements Serializable
{
  private static final long serialVersionUID = 1L;

  public boolean invert;
  public Gen2MemoryBank bank;
  public int bitPointer;
  public int bitLength;
  public byte[] mask;

  public String getMaskString()
  {
    String maskString = "";
    if (mask != null && bitLength != 0)
    {
      // Bits past the mask bytes are dropped, so 12 bits over a one-byte mask print as 8 bits of
      // hex.
      int length = Math.min(bitLength, mask.length * 8);

      if (length % 8 == 0)
      {
        maskString = "0x" + InternalUtilities.bytesToHexString(mask, 0, length / 8, false);
      }
      else
      {
        maskString = "0b" + InternalUtilities.bytesToBinaryString(mask, length);
      }
    }
    return maskString;
  }

  public Gen2TagFilter(boolean invert, Gen2MemoryBank bank, int bitPointer, int bitLength, byte[] mask)
  {
    super();
    this.invert = invert;
    this.bank = bank;
    this.bitPointer = bitPointer;
    this.bitLength = bitLength;
    // The array is cloned so later changes to the caller's array don't alter the filter.
    this.mask = (mask == null) ? null : mask.clone();
  }

  public Gen2TagFilter(boolean invert, Gen2MemoryBank bank, int bitPointer, String mask)
  {
    super();
    this.invert = invert;
    this.bank = bank;
    this.bitPointer = bitPointer;
    setMask(mask);
  }

  public Gen2TagFilter(Gen2Tag tag)
  {
    this(false, RfidConstants.Gen2MemoryBanks.MEM_BANK_EPC,
            32, tag.getEpcBytes().length * 8, tag.getEpcBytes());
  }

  private void setMask(String mask)
  {
    if (mask.length() == 0)
    {
      bitLength = 0;
      this.mask = new byte[0];
    }
    else if (mask.matches("(0[bB])?[01]*"))
    {
      if (mask.startsWith("0b") || mask.startsWith("0B"))
      {
        mask = mask.substring(2);
      }
      setMask(2, 8, mask);
    }
    else if (mask.matches("(0[xX])?[0-9a-fA-F]*"))
    {
      if (mask.startsWith("0x") || mask.startsWith("0X"))
      {
        mask = mask.substring(2);
      }
      setMask(16, 2, mask);
    }
  }

  private void setMask(int radix, int binaryDivisor, String mask)
  {
    int binaryRatio = 8 / binaryDivisor; // bits per character: 1 for binary, 4 for hex

    bitLength = mask.length() * binaryRatio;

    List<Byte> maskDigits = new ArrayList<Byte>();

    // A partial last byte is padded with zeros: hex "ABC" keeps bitLength 12 but becomes bytes AB
    // and C0.
    if (mask.length() % binaryDivisor != 0)
    {
      mask += "00000000".substring(0, binaryDivisor - (mask.length() % binaryDivisor));
    }

    while (mask.length() >= binaryDivisor)
    {
      maskDigits.add((byte)Integer.parseInt(mask.substring(0, binaryDivisor), radix));
      mask = mask.substring(binaryDivisor);
    }

    this.mask = new byte[maskDigits.size()];

    for (int i = 0; i < maskDigits.size(); i++)
    {
      this.mask[i] = maskDigits.get(i);
    }
  }
}
