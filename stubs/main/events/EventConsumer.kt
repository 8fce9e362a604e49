// Stand-in for a media3 release hook (not served), under the name the build gives it.
package events

interface EventConsumer {
    fun onRelease(cues: Any?)
}
