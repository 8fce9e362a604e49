// Stand-in for media3's MediaMetricsListener as the app's shrunk build names it: its playback session.
package analytics

import android.media.metrics.PlaybackSession

class MetricsCollector(@JvmField val playbackSession: PlaybackSession)
