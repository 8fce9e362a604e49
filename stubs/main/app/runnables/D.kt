// Stand-in for media3's TimestampAdjuster (not served), under the name the build gives it: the first sample timestamp.
package app.runnables

class D(@JvmField val firstSampleTimestampUs: Long)
