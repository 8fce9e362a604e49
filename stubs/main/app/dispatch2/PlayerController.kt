// Stand-in for media3's player as the app's shrunk build names it here: its analytics collector.
package app.dispatch2

import playback.PlayerImpl

class PlayerController(@JvmField val analytics: PlayerImpl.AnalyticsCollector)
