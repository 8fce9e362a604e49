// Stand-in for Play services' Preconditions (not served as such): argument and null checks.
package gmsinternal;

public final class Preconditions {
  private Preconditions() {}

  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException("null reference");
    }
    return reference;
  }

  public static void checkArgument(String message, boolean argument) {
    if (!argument) {
      throw new IllegalArgumentException(message);
    }
  }

  public static void checkArgument(boolean argument, String format, Object... args) {
    if (!argument) {
      throw new IllegalArgumentException(String.format(format, args));
    }
  }
}
