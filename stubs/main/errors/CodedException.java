// Stand-in for Firebase Auth's coded exception: an error with its error code.
package errors;

public class CodedException extends Exception {
  public final String code;

  public CodedException(String code, String message) {
    super(message);
    this.code = code;
  }
}
