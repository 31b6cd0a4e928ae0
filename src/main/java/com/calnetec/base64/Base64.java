/*
 * Standard Base64 encoder and decoder over the 64-character alphabet with '=' padding and no line
 * breaks on output. A static block fills ENCODE_TABLE with the alphabet and DECODE_TABLE with its
 * inverse, and both methods depend on them. encode packs each 3 bytes into 4 characters and pads
 * the last block. decode strips whitespace, checks the length and each character, and rejects
 * non-canonical padding. Bad input makes decode return null rather than throw.
 */
package com.calnetec.base64;

public final class Base64 {
  private static final int ASCII_LIMIT = 128;
  private static char PAD_CHAR = '=';
  /**
   * Indexed by char code below 128; -1 marks characters outside the alphabet.
   */
  private static byte[] DECODE_TABLE = null;
  private static char[] ENCODE_TABLE = null;
  private static final int ALPHABET_LENGTH = 64;//64个字符
  private static final int BITS_PER_BYTE = 8;
  private static final int BITS_PER_BLOCK = 24;//3*8=24
  private static final int NIBBLE_SHIFT = 4;
  private static final int BYTE_PAIR_BITS = 16;
  /**
   * Tests the top (sign) bit of a byte.
   */
  private static final int SIGN_BIT_MASK = -128;

  static {
    DECODE_TABLE = new byte[ASCII_LIMIT];
    ENCODE_TABLE = new char[ALPHABET_LENGTH];
    int i = 0;
    while (i < ASCII_LIMIT) {
      DECODE_TABLE[i++] = -1;
    }
    for (i = 'Z'; i >= 'A'; --i) {
      // Maps 'A'..'Z' to 0..25; the loops below map 'a'..'z' to 26..51 and '0'..'9' to 52..61.
      DECODE_TABLE[i] = (byte) (i - 65);
    }

    for (i = 'z'; i >= 'a'; --i) {
      DECODE_TABLE[i] = (byte) (i - 97 + 26);
    }

    for (i = '9'; i >= '0'; --i) {
      DECODE_TABLE[i] = (byte) (i - 48 + 52);
    }

    DECODE_TABLE['+'] = 62;
    DECODE_TABLE['/'] = 63;
    for (i = 0; i <= 25; ++i) {
      ENCODE_TABLE[i] = (char) (65 + i);
    }

    int offset = 0;
    for (i = 26; i <= 51; ++i) {
      ENCODE_TABLE[i] = (char) (97 + offset);
      ++offset;
    }

    i = 52;
    offset = 0;
    while (i <= 61) {
      ENCODE_TABLE[i] = (char) (48 + offset);
      ++offset;
      ++i;
    }
    ENCODE_TABLE[62] = 43;
    ENCODE_TABLE[63] = 47;
  }

  /**
   * Compacts the non-whitespace characters to the front of the array in place and returns how many
   * there are; entries past that count keep stale characters, so callers must stop at the returned
   * length.
   */
  private static int removeWhitespace(char[] data) {
    if (data == null) {
      return 0;
    }
    int newSize = 0;
    int length = data.length;
    for (int index = 0; index < length; ++index) {
      if (!isWhitespace(data[index])) {
        data[newSize++] = data[index];
      }
    }
    return newSize;
  }

  private static boolean isWhitespace(char c) {
    // Space, carriage return, line feed and tab.
    return (c == 32) || (c == 13) || (c == 10) || (c == 9);
  }

  public static String encode(byte[] raw) {
    if (raw == null) {
      return null;
    }
    int rawLength = raw.length * BITS_PER_BYTE;
    if (rawLength == 0) {
      return "";
    }
    // Example: 4 bytes give 32 bits, so fullBlockNum 1 and a 8-bit remainder, so blockNum 2 and an
    // output of 8 characters.
    int dataBitLenInLastBlock = rawLength % BITS_PER_BLOCK;
    int fullBlockNum = rawLength / BITS_PER_BLOCK;
    int blockNum = (dataBitLenInLastBlock == 0) ? fullBlockNum
        : fullBlockNum + 1;
    char[] encoded = new char[4 * blockNum];
    int dataSrc = 0;
    int codeDst = 0;
    for (int block = 0; block < fullBlockNum; ++block) {
      byte b1 = raw[(dataSrc++)];
      byte b2 = raw[(dataSrc++)];
      byte b3 = raw[(dataSrc++)];
      // d1 keeps the low 2 bits of b1 and d2 the low 4 bits of b2; they become the high bits of
      // the second and third sextets.
      byte d1 = (byte) (b1 & 0x3);
      byte d2 = (byte) (b2 & 0xF);
      // 右移时清除符号扩展带来的高位
      byte val1 = ((b1 & SIGN_BIT_MASK) == 0) ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xc0);
      byte val2 = ((b2 & SIGN_BIT_MASK) == 0) ? (byte) (b2 >> NIBBLE_SHIFT) : (byte) (b2 >> NIBBLE_SHIFT ^ 0xf0);
      byte val3 = ((b3 & SIGN_BIT_MASK) == 0) ? (byte) (b3 >> 6) : (byte) (b3 >> 6 ^ 0xfc);

      encoded[codeDst++] = ENCODE_TABLE[val1];
      encoded[codeDst++] = ENCODE_TABLE[(val2 | d1 << NIBBLE_SHIFT)];
      encoded[codeDst++] = ENCODE_TABLE[(val3 | d2 << 2)];
      // The low 6 bits of b3 form the fourth character directly and need no sign handling.
      encoded[codeDst++] = ENCODE_TABLE[(b3 & 0x3F)];
    }
    // A remainder of 8 bits (one leftover byte) gives two characters plus "=="; 16 bits (two
    // bytes) give three characters plus "="; 0 adds nothing.
    switch (dataBitLenInLastBlock) {
      case BITS_PER_BYTE: {
        byte b1 = raw[dataSrc];
        byte d1 = (byte) (b1 & 0x3);
        byte val1 = ((b1 & SIGN_BIT_MASK) == 0) ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xc0);

        encoded[codeDst++] = ENCODE_TABLE[val1];
        encoded[codeDst++] = ENCODE_TABLE[(d1 << NIBBLE_SHIFT)];
        encoded[codeDst++] = PAD_CHAR;
        encoded[codeDst++] = PAD_CHAR;
        break;
      }
      case BYTE_PAIR_BITS: {
        byte b1 = raw[dataSrc];
        byte b2 = raw[(dataSrc + 1)];
        byte d2 = (byte) (b2 & 0xF);
        byte d1 = (byte) (b1 & 0x3);
        byte val1 = ((b1 & SIGN_BIT_MASK) == 0) ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xc0);
        byte val2 = ((b2 & SIGN_BIT_MASK) == 0) ? (byte) (b2 >> NIBBLE_SHIFT) : (byte) (b2 >> NIBBLE_SHIFT ^ 0xf0);

        encoded[codeDst++] = ENCODE_TABLE[val1];

        encoded[codeDst++] = ENCODE_TABLE[(val2 | d1 << NIBBLE_SHIFT)];

        encoded[codeDst++] = ENCODE_TABLE[(d2 << 2)];
        encoded[codeDst++] = PAD_CHAR;
      }
    }

    return new String(encoded);
  }

  private static boolean isPad(char c) {
    return c == PAD_CHAR;
  }

  public static byte[] decode(String encoded) {
    if (encoded == null) {
      return null;
    }

    char[] base64Data = encoded.toCharArray();
    int len = removeWhitespace(base64Data);
    // Lengths that are not a multiple of 4 after stripping whitespace are rejected.
    if (len % 4 != 0) {
      return null;
    }

    int numberQuadruple = (len / 4);
    if (numberQuadruple == 0) {
      // Empty or whitespace-only input decodes to an empty array, not null.
      return new byte[0];
    }

    byte[] decodedData = null;
    byte b1 = 0;
    byte b2 = 0;
    byte b3 = 0;
    byte b4 = 0;
    char d1 = 0;
    char d2 = 0;
    char d3 = 0;
    char d4 = 0;
    int i = 0;
    int encodedIndex = 0;
    int dataIndex = 0;
    // Sized for full quads; a padded last quad returns a shorter copy instead.
    decodedData = new byte[(numberQuadruple) * 3];
    // Every quad except the last must be four alphabet characters, so '=' anywhere before the
    // final quad returns null.
    for (; i < numberQuadruple - 1; i++) {
      if (!isDataPresent(d1 = base64Data[(dataIndex++)])
          || !isDataPresent(d2 = base64Data[(dataIndex++)])
          || !isDataPresent(d3 = base64Data[(dataIndex++)])
          || !isDataPresent(d4 = base64Data[(dataIndex++)])) {
        return null;
      }

      b1 = DECODE_TABLE[d1];
      b2 = DECODE_TABLE[d2];
      b3 = DECODE_TABLE[d3];
      b4 = DECODE_TABLE[d4];
      decodedData[(encodedIndex++)] = (byte) (b1 << 2 | b2 >> 4);
      decodedData[(encodedIndex++)] = (byte) ((b2 & 0xF) << 4 | b3 >> 2 & 0xF);
      decodedData[(encodedIndex++)] = (byte) (b3 << 6 | b4);
    }

    // The first two characters of the last quad must always be data.
    if (!(isDataPresent(d1 = base64Data[(dataIndex++)]))
        || !isDataPresent(d2 = base64Data[(dataIndex++)])) {
      return null;
    }

    b1 = DECODE_TABLE[d1];
    b2 = DECODE_TABLE[d2];
    d3 = base64Data[(dataIndex++)];
    d4 = base64Data[(dataIndex++)];
    if ((!isDataPresent(d3)) || !isDataPresent(d4)) {
      if ((isPad(d3)) && (isPad(d4))) {
        // With "==" only 8 bits are real, so any bits set in the low 4 of b2 mean non-canonical
        // input and null. Example: 8 characters ending in "==" leave i at 1, giving a 4-byte
        // result.
        if ((b2 & 0xF) != 0) {
          return null;
        }

        byte[] tmp = new byte[i * 3 + 1];
        System.arraycopy(decodedData, 0, tmp, 0, i * 3);
        tmp[(encodedIndex)] = (byte) (b1 << 2 | b2 >> 4);
        return tmp;
      } else if ((isDataPresent(d3)) && (isPad(d4))) {
        b3 = DECODE_TABLE[d3];
        // With one '=' 16 bits are real, so the low 2 bits of b3 must be zero.
        if ((b3 & 0x3) != 0) {
          return null;
        }

        byte[] tmp = new byte[i * 3 + 2];
        System.arraycopy(decodedData, 0, tmp, 0, i * 3);
        tmp[(encodedIndex++)] = (byte) (b1 << 2 | b2 >> 4);
        tmp[(encodedIndex)] = (byte) ((b2 & 0xF) << 4 | b3 >> 2 & 0xF);
        return tmp;
      } else {
        // Any other mix, such as '=' followed by data, is rejected.
        return null;
      }
    }

    // No padding: the last quad adds three bytes and the full-size array is returned.
    b3 = DECODE_TABLE[d3];
    b4 = DECODE_TABLE[d4];
    decodedData[(encodedIndex++)] = (byte) (b1 << 2 | b2 >> 4);
    decodedData[(encodedIndex++)] = (byte) ((b2 & 0xF) << 4 | b3 >> 2 & 0xF);
    decodedData[(encodedIndex++)] = (byte) (b3 << 6 | b4);

    return decodedData;
  }

  private static boolean isDataPresent(char c) {
    // The range check comes first so that characters at 128 or above never index past the table.
    return (c < ASCII_LIMIT) && (DECODE_TABLE[c] != -1);
  }
}
