// Stand-in for media3's Loader.UnexpectedLoaderException: a load that failed with an unexpected throwable.
package upstream;

import java.io.IOException;

public final class UnexpectedLoaderException extends IOException {
  public UnexpectedLoaderException(Throwable cause) {
    super(cause);
  }
}
