// Stand-in for media3's Loader.UnexpectedLoaderException, under the name the build gave it: a load failure that is not retried.
package shared;

import java.io.IOException;

public class LoaderFailure extends IOException {
  public LoaderFailure(String message) {
    super(message);
  }
}
