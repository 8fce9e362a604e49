// Stand-in for media3's ExtractorOutput, under the name the build gave it: where an extractor puts its tracks.
package extract;

public interface OutputSink {
  TrackSink track(int id, int type);

  void endTracks();

  void seekMap(SeekIndex seekIndex);
}
