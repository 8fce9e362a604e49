// Stand-in for media3's cues with their start time and duration (media3 is not in the build).
package app.subtitle

import app.text.Cue

class CuesWithTiming(@JvmField val startTimeUs: Long, @JvmField val durationUs: Long, @JvmField val cues: List<Cue>)
