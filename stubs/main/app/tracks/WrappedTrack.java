// Stand-in for media3's subtitle transcoding track output as the app's shrunk build names it: the wrapped track and
// whether tracks ended.
package app.tracks;

import app.extract.TrackSink;

public class WrappedTrack implements TrackSink {
  public final TrackSink delegate;
  public final TrackWrapperFactory factory;
  public boolean ended;

  public WrappedTrack(TrackSink delegate, TrackWrapperFactory factory) {
    this.delegate = delegate;
    this.factory = factory;
  }
}
