// Stand-in for media3's ExtractorOutput as the app's shrunk build names it.
package extractor

interface ExtractorSink {
  fun createMediaSource(id: Int, type: Int): TrackSink

  fun onSuccess(seekTable: SeekTable)
}
