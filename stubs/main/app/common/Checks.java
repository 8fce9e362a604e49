// Stand-in for Play services' common Preconditions.
package app.common;

public final class Checks {
  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException("null reference");
    }
    return reference;
  }

  public static String checkNotEmpty(String string) {
    if (string == null || string.isEmpty()) {
      throw new IllegalArgumentException("Given String is empty or null");
    }
    return string;
  }
}
