// Stand-in for Play services' Preconditions.checkNotEmpty as the app's shrunk build names it.
package guard;

public final class ArgChecks {
  public static String checkNotEmpty(String value) {
    if (value == null || value.isEmpty()) {
      throw new IllegalArgumentException("Given String is empty or null");
    }
    return value;
  }
}
