// Stand-in for a string helper of the build, known only by the name it was given: joins its parts as text.
package helpers;

public final class LogHelper {
  public static String concat(Object... parts) {
    StringBuilder text = new StringBuilder();
    for (Object part : parts) {
      text.append(part);
    }
    return text.toString();
  }
}
