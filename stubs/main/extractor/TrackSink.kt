// Stand-in for media3's TrackOutput as the app's shrunk build names it.
package extractor

interface TrackSink
