// Stand-in for media3's timed segments and events as the app's shrunk build names them: where each starts.
package app.timeline

class TimedSegment(@JvmField val range: Range) {
    class Range(@JvmField val start: Int)
}

class TimedEvent(@JvmField val timestamp: Long)
