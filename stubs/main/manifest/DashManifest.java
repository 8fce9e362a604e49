// Stand-in for media3's DASH DashManifest: the periods and timing of a DASH presentation.
package manifest;

import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

public final class DashManifest {
  public final List<Period> periods = new ArrayList<>();
  public boolean dynamic;
  public long publishTimeMs;
  public Uri location;
  public UtcTimingElement utcTiming;

  public Period getPeriod(int index) {
    return periods.get(index);
  }

  public static final class Period {
    public final long startMs;

    public Period(long startMs) {
      this.startMs = startMs;
    }
  }
}
