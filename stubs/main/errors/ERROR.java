// Stand-in for an obfuscated exception class of the app's shrunk build: an error of a given kind with its cause.
package errors;

public class ERROR extends RuntimeException {
  public final int kind;

  public ERROR(int kind, Throwable cause) {
    super(cause);
    this.kind = kind;
  }
}
