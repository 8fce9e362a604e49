// Stand-in for Firebase In-App Messaging's display callbacks (not served), as the app's shrunk build names them.
package app.display

class DisplayCallbacksImpl(
    val impressionStore: Any?,
    val timeSource: Any?,
    val rateLimiter: Any?,
    val limitSettings: Any?,
    val metricsLogger: Any?,
    val actionTracker: Any?,
    val messageRecorder: Any?,
    val message: Any?,
    val trigger: String?,
)
