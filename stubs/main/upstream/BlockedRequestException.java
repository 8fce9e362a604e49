// Stand-in for media3's CleartextNotPermittedException, under the name the build gave it: a load failure that is not retried.
package upstream;

import java.io.IOException;

public class BlockedRequestException extends IOException {
  public BlockedRequestException(String message) {
    super(message);
  }
}
