// Stand-in for androidx.core's precondition checks as the app's shrunk build names them (no served artifact has this
// name).
package checks;

public final class Checks {
  public static void checkArgument(boolean argument) {
    if (!argument) {
      throw new IllegalArgumentException();
    }
  }

  public static void checkState(boolean state) {
    if (!state) {
      throw new IllegalStateException();
    }
  }

  public static void checkState(String message, boolean state) {
    if (!state) {
      throw new IllegalStateException(message);
    }
  }

  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException("null reference");
    }
    return reference;
  }
}
