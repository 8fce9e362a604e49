// Stand-in for media3's InvalidResponseCodeException, under the name the build gave it: an HTTP answer with a failing
// status code.
package upstream;

import java.io.IOException;

public class HttpStatusException extends IOException {
  public final int statusCode;

  public HttpStatusException(int statusCode) {
    super("Response code: " + statusCode);
    this.statusCode = statusCode;
  }
}
