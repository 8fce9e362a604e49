// Stand-in for the video player plugin's pigeon messages (not served by any registry): the types of the codec's set 4.
// The enums travel by their raw value; no Android code reads their constants.
package video

data class VideoStatus(val raw: Int) {
  companion object { fun ofRaw(raw: Int) = VideoStatus(raw) }
}

data class PlaybackState(val raw: Int) {
  companion object { fun ofRaw(raw: Int) = PlaybackState(raw) }
}

data class TimeRanges(val a: Long, val b: Long, val c: Long, val d: Long) {
  fun toList(): List<Any?> = listOf(a, b, c, d)
}

data class PlaybackStateHolder(val state: PlaybackState)

data class FlagMessage(val flag: Boolean)

data class TextMessage(val text: String?)

data class CountMessage(val count: Long)

data class TrackSelection(val a: String, val b: VideoStatus?, val c: Map<String?, String?>, val d: String?) {
  fun toList(): List<Any?> = listOf(a, b, c, d)
}

data class PlaybackPosition(val a: Long, val b: Long) {
  fun toList(): List<Any?> = listOf(a, b)
}

data class RangeMessage(val a: Long, val b: Long) {
  fun toList(): List<Any?> = listOf(a, b)
}

data class VideoSource(
  val a: String, val b: String, val c: String, val d: Boolean,
  val e: Long?, val f: Long?, val g: Long?, val h: String?,
) {
  fun toList(): List<Any?> = listOf(a, b, c, d, e, f, g, h)
}

data class VideoPlayerOptions(
  val a: Long, val b: Long, val c: String?, val d: String?, val e: Boolean,
  val f: Long?, val g: Long?, val h: Long?, val i: String?,
) {
  fun toList(): List<Any?> = listOf(a, b, c, d, e, f, g, h, i)
}

data class ItemsHolder(val items: List<Any?>?)
