// Stand-in for media3's TrackOutput as the app's shrunk build names it.
package app.extract;

public interface TrackSink {}
