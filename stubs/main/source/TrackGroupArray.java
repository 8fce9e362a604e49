// Stand-in for media3's source TrackGroupArray: the track groups of a media period.
package source;

import media.TrackGroup;

public final class TrackGroupArray {
  public final int length;
  private final TrackGroup[] groups;

  public TrackGroupArray(TrackGroup... groups) {
    this.groups = groups;
    this.length = groups.length;
  }

  public TrackGroup get(int index) {
    return groups[index];
  }
}
