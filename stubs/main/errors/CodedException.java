// Stand-in for Firebase Auth's coded exception: an error with its error code.
package errors;

public class CodedException extends Exception {
  public final String code;

  public CodedException(String code, String message) {
    super(message);
    this.code = code;
  }

  // A library's timeout error: the message and the operation's number as its code.
  public CodedException(String message, int code) {
    super(message);
    this.code = String.valueOf(code);
  }
}
