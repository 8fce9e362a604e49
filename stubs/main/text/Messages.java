// Stand-in for a message helper of the app's shrunk build (no served artifact has this name): a text followed by a
// number.
package text;

public final class Messages {
  public static String withNumber(int number, String text) {
    return text + number;
  }
}
