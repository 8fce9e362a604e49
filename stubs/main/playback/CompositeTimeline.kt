// Stand-in for media3's playlist timeline as the app's shrunk build names it: one timeline per media source.
package playback

import common.MediaTimeline

class CompositeTimeline(@JvmField val timelines: Array<MediaTimeline>) : MediaTimeline() {
  override fun isEmpty(): Boolean = timelines.all { it.isEmpty() }
}
