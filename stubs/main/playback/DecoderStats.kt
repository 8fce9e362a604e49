// Stand-in for media3's DecoderCounters as the app's shrunk build names them.
package playback

class DecoderStats
