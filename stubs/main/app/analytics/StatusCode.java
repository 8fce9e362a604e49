// Stand-in for Play services' measurement status codes (not served): a code as the int it is sent as.
package app.analytics;

public final class StatusCode {
  public final int code;

  public StatusCode(int code) {
    this.code = code;
  }
}
