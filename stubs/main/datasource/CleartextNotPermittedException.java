// Stand-in for media3's HttpDataSource.CleartextNotPermittedException: plain HTTP that the platform forbids.
package datasource;

import java.io.IOException;

public final class CleartextNotPermittedException extends IOException {
  public CleartextNotPermittedException(String message) {
    super(message);
  }
}
