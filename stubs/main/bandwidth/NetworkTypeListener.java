// Stand-in for media3's bandwidth meter listener as the app's shrunk build names it (no served artifact has this name): the meter and its sliding percentile.
package bandwidth;

import android.content.Context;
import java.util.ArrayList;

public class NetworkTypeListener {
  public final Meter meter;

  public NetworkTypeListener(Meter meter) {
    this.meter = meter;
  }

  public abstract static class Meter {
    public int networkType;
    public boolean resetOnNetworkChange;
    public String countryCode;
    public Context context;
    public long bitrateEstimate;
    public int streamCount;
    public long sampleStartTimeMs;
    public long sampleBytesTransferred;
    public long totalBytesTransferred;
    public long totalElapsedTimeMs;
    public final Percentile percentile = new Percentile();

    public abstract long initialBitrateEstimate(int networkType);

    public abstract void notifyBandwidthSample(long bytes, long bitrate, int elapsedMs);
  }

  public static class Percentile {
    public final ArrayList<Object> samples = new ArrayList<>();
    public int sortOrder = -1;
    public int nextSampleIndex;
    public int totalWeight;
  }
}
