// Stand-in for media3's string helpers as the app's shrunk build names it (no served artifact has this name).
package text;

import java.util.Locale;

public final class Strings {
  public static String toUpperCase(String text) {
    return text.toUpperCase(Locale.US);
  }
}
