/*
 * Standard Base64 (A-Z, a-z, 0-9, '+', '/', with '=' padding) built on two lookup tables filled
 * once in the static initializer. encode maps every 3 input bytes to 4 characters and pads the
 * tail. decode first compacts whitespace out of the text, then requires a length that is a
 * multiple of four and checks each block, returning null for malformed input. RsaSigner uses both
 * directions, for keys and for signatures.
 */
package unnamed;

public final class Base64Codec {

  private static final int TABLE_SIZE = 128;
  private static final int ALPHABET_SIZE = 64;
  private static final int GROUP_BITS = 24;
  private static final int BYTE_BITS = 8;
  private static final int HALF_GROUP_BITS = 16;
  private static final int QUAD_SIZE = 4;
  private static final int SIGN_BIT_MASK = -128;

  private static char PAD_CHAR = '=';
  /**
   * Indexed by character code. Slots stay -1 for characters outside the alphabet, which is how
   * isBase64Char rejects them.
   */
  private static byte[] DECODE_TABLE = new byte[TABLE_SIZE];
  /**
   * Indexed by 6-bit value, for example 0 gives 'A', 26 gives 'a' and 52 gives '0'.
   */
  private static char[] ENCODE_TABLE = new char[ALPHABET_SIZE];

  static {
    for (int i = 0; i < TABLE_SIZE; i++) {
      // Every slot starts invalid, so only the ranges filled below decode.
      DECODE_TABLE[i] = (byte) -1;
    }

    for (int i = 'Z'; i >= 'A'; i--) {
      DECODE_TABLE[i] = (byte) (i - 'A');
    }

    for (int i = 'z'; i >= 'a'; i--) {
      DECODE_TABLE[i] = (byte) (i - 'a' + 26);
    }

    for (int i = '9'; i >= '0'; i--) {
      DECODE_TABLE[i] = (byte) (i - '0' + 52);
    }

    DECODE_TABLE['+'] = 62;
    DECODE_TABLE['/'] = 63;

    for (int i = 0; i <= 25; i++) {
      ENCODE_TABLE[i] = (char) ('A' + i);
    }

    int i = 26;
    int j = 0;
    while (i <= 51) {
      ENCODE_TABLE[i] = (char) ('a' + j);
      i++;
      j++;
    }

    int i1 = 52;
    int j1 = 0;
    while (i1 <= 61) {
      ENCODE_TABLE[i1] = (char) ('0' + j1);
      i1++;
      j1++;
    }
    ENCODE_TABLE[62] = '+';
    ENCODE_TABLE[63] = '/';
  }

  private static boolean isWhitespace(char c) {
    return (c == ' ') || (c == '\r') || (c == '\n') || (c == '\t');
  }

  private static boolean isPadChar(char c) {
    return c == PAD_CHAR;
  }

  private static boolean isBase64Char(char c) {
    // The bound check comes first, so characters at or above 128 never index the table.
    return (c < TABLE_SIZE) && (DECODE_TABLE[c] != -1);
  }

  public static String encode(byte[] content) {
    String result;
    if (content == null) {
      result = null;
    } else {
      int numberBits = content.length * BYTE_BITS;

      if (numberBits == 0) {
        result = "";
      } else {
        // Example: 5 bytes are 40 bits. That gives 1 full block and a 16-bit remainder, so 8
        // output chars ending in one '='.
        int remainder = numberBits % GROUP_BITS;
        int nbrBlocks = numberBits / GROUP_BITS;
        char[] ddata = new char[4 * (remainder == 0 ? nbrBlocks : nbrBlocks + 1)];
        int i = 0, j = 0, block = 0;

        while (block < nbrBlocks) {
          byte b1 = content[i++];
          byte b2 = content[i++];
          byte b3 = content[i++];


          byte b4 = (byte) (b2 & 0x0F);
          byte b5 = (byte) (b1 & 0x03);
          // Right-shifting a negative byte sign-extends, and the XOR clears the copied bits so the
          // index stays in 0..63. For b1 = -1, b1 >> 2 is -1, and after the XOR the byte cast
          // leaves 0x3F, index 63.
          byte b6 = (b1 & 0xFFFFFF80) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xC0);
          byte b7 = (b2 & 0xFFFFFF80) == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xF0);
          byte b8 = (b3 & 0xFFFFFF80) == 0 ? (byte) (b3 >> 6) : (byte) ((b3 >> 6) ^ 0xFC);

          // Example: "Man" (77, 97, 110) gives indexes 19, then 6|1<<4 = 22, then 1|1<<2 = 5, then
          // 110 & 0x3F = 46. That spells "TWFu".
          ddata[(j++)] = ENCODE_TABLE[b6];
          ddata[(j++)] = ENCODE_TABLE[(b7 | b5 << 4)];
          ddata[(j++)] = ENCODE_TABLE[(b8 | b4 << 2)];
          ddata[(j++)] = ENCODE_TABLE[(b3 & 0x3F)];

          block++;
        }

        // One leftover byte gives two characters and "==". For example, 77 yields indexes 19 and
        // 1<<4 = 16, so "TQ==".
        if (remainder == BYTE_BITS) {
          byte l1 = content[i];
          byte l2 = (byte) (l1 & 0x03);
          byte l3 = (l1 & 0xFFFFFF80) == 0 ? (byte) (l1 >> 2) : (byte) ((l1 >> 2) ^ 0xC0);
          ddata[(j++)] = ENCODE_TABLE[l3];
          ddata[(j++)] = ENCODE_TABLE[(l2 << 4)];
          ddata[(j++)] = PAD_CHAR;
          ddata[(j++)] = PAD_CHAR;

        } else if (remainder == 16) {
          // Two leftover bytes give three characters and a single '='. The last index keeps only
          // o2's low four bits, shifted up by two.
          byte o1 = content[i];
          byte o2 = content[(i + 1)];
          byte o3 = (byte) (o2 & 0x0F);
          byte o4 = (byte) (o1 & 0x03);
          byte o5 = (o1 & 0xFFFFFF80) == 0 ? (byte) (o1 >> 2) : (byte) ((o1 >> 2) ^ 0xC0);
          byte o6 = (o2 & 0xFFFFFF80) == 0 ? (byte) (o2 >> 4) : (byte) ((o2 >> 4) ^ 0xF0);
          ddata[(j++)] = ENCODE_TABLE[o5];
          ddata[(j++)] = ENCODE_TABLE[(o6 | o4 << 4)];
          ddata[(j++)] = ENCODE_TABLE[(o3 << 2)];
          ddata[(j++)] = PAD_CHAR;

        }

        result = new String(ddata);
      }
    }

    return result;
  }

  public static byte[] decode(String content) {
    // result stays null unless a path assigns it, so null content and every early return report
    // null.
    byte[] result = null;

    if (content != null) {
      char[] ddata = content.toCharArray();

      // Whitespace is removed in place, so only the first siz chars of ddata are meaningful
      // afterwards.
      int siz = stripWhitespace(ddata);

      // A length not divisible by four after whitespace removal yields null.
      if (siz % 4 == 0) {

        int nblocks = siz / 4;

        if (nblocks == 0) {
          // Empty or all-whitespace input decodes to an empty array, not null.
          result = new byte[0];
        } else {
          // Sized for full blocks. Padded endings are copied into a shorter array below.
          byte[] decodedData = new byte[nblocks * 3];
          int i = 0, j = 0, block;

          // all blocks except the last one must be made of four valid characters
          for (block = 0; block < nblocks - 1; block++) {
            char d1 = ddata[i++];
            boolean b = isBase64Char(d1);

            if (!b) {
              return result;
            }
            char d2 = ddata[i++];
            b = isBase64Char(d2);
            if (!b) {
              return result;
            }
            char d3 = ddata[i++];
            b = isBase64Char(d3);
            if (!b) {
              return result;
            }
            char d4 = ddata[i++];
            b = isBase64Char(d4);
            if (!b) {
              return result;
            }
            byte k1 = DECODE_TABLE[d1];
            byte k2 = DECODE_TABLE[d2];
            byte k3 = DECODE_TABLE[d3];
            byte k4 = DECODE_TABLE[d4];
            // Rebuilds 24 bits from four 6-bit values. k1 fills the top six bits of the first byte
            // and k2's top two bits fill its low bits. The same pattern continues across the other
            // two bytes.
            decodedData[(j++)] = (byte) (k1 << 2 | k2 >> 4);
            decodedData[(j++)] = (byte) ((k2 & 0xF) << 4 | k3 >> 2 & 0xF);
            decodedData[(j++)] = (byte) (k3 << 6 | k4);
          }

          char d1 = ddata[i++];
          boolean b = isBase64Char(d1);

          char d2;
          char d3;
          char d4;

          // A pad or invalid first character in the last block yields null, and so does an invalid
          // second character.
          if (b) {

            d2 = ddata[i++];
            b = isBase64Char(d2);

            if (b) {
              byte k1 = DECODE_TABLE[d1];
              byte k2 = DECODE_TABLE[d2];
              d3 = ddata[i++];
              d4 = ddata[i++];
              if ((isBase64Char(d3)) && (isBase64Char(d4))) {
                byte k3 = DECODE_TABLE[d3];
                byte k4 = DECODE_TABLE[d4];
                decodedData[(j++)] = (byte) (k1 << 2 | k2 >> 4);
                decodedData[(j++)] = (byte) ((k2 & 0xF) << 4 | k3 >> 2 & 0xF);
                decodedData[(j++)] = (byte) (k3 << 6 | k4);
                // Input without padding returns the full buffer directly.
                return decodedData;
              }
              if ((isPadChar(d3)) && (isPadChar(d4))) {
                // With "xx==", k2's low four bits must be zero, since no output byte holds them.
                // For example, "TQ==" has k2 16 and decodes to the single byte 77.
                if ((k2 & 0xF) == 0) {
                  result = new byte[block * 3 + 1];
                  System.arraycopy(decodedData, 0, result, 0, block * 3);
                  result[j] = (byte) (k1 << 2 | k2 >> 4);
                }
                return result;
              }
              // With "xxx=", k3's low two bits must be zero. Any other ending, such as "xx=x",
              // falls through to null.
              if ((!isPadChar(d3)) && (isPadChar(d4))) {
                byte k3 = DECODE_TABLE[d3];
                if ((k3 & 0x3) == 0) {
                  result = new byte[block * 3 + 2];
                  System.arraycopy(decodedData, 0, result, 0, block * 3);
                  result[j] = (byte) (k1 << 2 | k2 >> 4);
                  result[(j + 1)] = (byte) ((k2 & 0xF) << 4 | k3 >> 2 & 0xF);
                  return result;
                }
              }

              return result;
            }

            return result;
          }

          return result;
        }
      }

    }

    return result;

  }

  /**
   * Moves non-whitespace chars to the front of data and returns their count. A null array counts
   * as zero.
   */
  private static int stripWhitespace(char[] data) {
    int size = 0;
    if (data != null) {
      int len = data.length;
      for (int i = 0; i < len; i++) {
        if (!isWhitespace(data[i])) {
          data[(size++)] = data[i];
        }
      }
    }
    return size;

  }
}
