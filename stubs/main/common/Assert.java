// Stand-in for media3's common Assertions: checks that the player's code makes of its own state.
package common;

public final class Assert {
  public static <T> T notNull(T value) {
    if (value == null) {
      throw new IllegalStateException();
    }
    return value;
  }
}
