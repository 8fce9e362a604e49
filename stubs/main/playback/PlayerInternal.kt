// Stand-in for media3's ExoPlayerImplInternal as the app's shrunk build names it.
package playback

open class PlayerInternal
