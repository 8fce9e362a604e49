// Stand-in for a string builder helper of the app's shrunk build (no served artifact has this name): number, text,
// text, number, text.
package support;

public final class Strings {
  public static StringBuilder buildMessage(int first, String text1, String text2, int second, String text3) {
    return new StringBuilder().append(text1).append(first).append(text2).append(second).append(text3);
  }
}
