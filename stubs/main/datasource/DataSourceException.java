// Stand-in for media3's datasource DataSourceException: a read that failed, with the player's error code as reason.
package datasource;

import java.io.IOException;

public class DataSourceException extends IOException {
  public final int reason;

  public DataSourceException(int reason) {
    this.reason = reason;
  }
}
