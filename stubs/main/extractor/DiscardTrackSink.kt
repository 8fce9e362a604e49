// Stand-in for media3's DiscardingTrackOutput as the app's shrunk build names it.
package extractor

class DiscardTrackSink : TrackSink
