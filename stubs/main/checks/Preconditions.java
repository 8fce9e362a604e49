// Stand-in for media3's Assertions as the app's shrunk build names them (no served artifact has this name).
package checks;

public final class Preconditions {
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
}
