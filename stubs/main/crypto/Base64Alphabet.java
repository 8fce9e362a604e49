// Stand-in for Tink's Base64 tables (private there): the standard alphabet, and its decode table, in which '=' is -2
// and every other character outside the alphabet is -1 (skipped).
package crypto;

public final class Base64Alphabet {
  public static final byte[] ENCODE_TABLE =
      "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
  public static final int[] DECODE_TABLE = new int[256];

  static {
    java.util.Arrays.fill(DECODE_TABLE, -1);
    for (int i = 0; i < ENCODE_TABLE.length; i++) {
      DECODE_TABLE[ENCODE_TABLE[i]] = i;
    }
    DECODE_TABLE['='] = -2;
  }
}
