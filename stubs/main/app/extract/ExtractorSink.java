// Stand-in for media3's ExtractorOutput as the app's shrunk build names it.
package app.extract;

public interface ExtractorSink {
  TrackSink obtainWrapper(int id, int type);

  void endTracks();

  void setSeekPoints(SeekPoints seekPoints);
}
