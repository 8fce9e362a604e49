// Stand-in for Play services' precondition checks as the app's shrunk build names them.
package app.checks;

public final class Checks {
  public static Object notNull(Object value) {
    if (value == null) {
      throw new NullPointerException("null reference");
    }
    return value;
  }

  public static String checkNotEmpty(String value) {
    if (value == null || value.isEmpty()) {
      throw new IllegalArgumentException("Given String is empty or null");
    }
    return value;
  }
}
