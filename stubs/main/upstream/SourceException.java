// Stand-in for media3's DataSourceException, under the name the build gave it: a data source failure and its reason.
package upstream;

import java.io.IOException;

public class SourceException extends IOException {
  public final int reason;

  public SourceException(int reason) {
    super("Reason: " + reason);
    this.reason = reason;
  }
}
