// Stand-in for media3's HLS HlsMediaPeriod: the state that its sample stream wrappers report into while preparing.
package hls;

import source.TrackGroupArray;

public final class HlsMediaPeriod {
  public Callback callback;
  public int pendingPrepareCount;
  public SampleStreamWrapper[] sampleStreamWrappers = new SampleStreamWrapper[0];
  public TrackGroupArray trackGroups;

  public interface Callback {
    void onPrepared(HlsMediaPeriod period);

    void onContinueLoadingRequested(HlsMediaPeriod period);
  }

  public static final class SampleStreamWrapper {
    public TrackGroupArray trackGroups;

    public void assertPrepared() {
      if (trackGroups == null) {
        throw new IllegalStateException();
      }
    }
  }
}
