// Stand-in for Kotlin's enum ordinal helper as the app's shrunk build names it.
package enums;

public final class EnumHelper {
  public static int ordinal(Object value) {
    return ((Enum<?>) value).ordinal();
  }
}
