// Stand-in for media3's playback info update (media3 is not served): operation acks, whether a discontinuity is
// pending and why, and the new playback info.
package androidx.recyclerview.widget;

import playback.PlaybackState;

public class PlaybackInfoUpdate {
  public int operationAcks;
  public boolean positionDiscontinuity;
  public int discontinuityReason;
  public PlaybackState playbackInfo;
}
