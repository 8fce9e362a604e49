// Stand-in for Glide's Util hex helpers (Glide is not served): the digits and the buffer of a 32-byte digest.
package cacheutil;

public final class HexEncoding {
  public static final char[] digits = "0123456789abcdef".toCharArray();
  public static final char[] buffer = new char[64];

  private HexEncoding() {}
}
