// Stand-in for Firebase In-App Messaging's core (not served), as the app's shrunk build names it: the display
// listener and the parts that each display's callbacks are made of.
package app.messaging

import app.display.DisplayCallbacksImpl

interface DisplayListener {
    fun displayMessage(message: Any?, callbacks: DisplayCallbacksImpl)
}

class CallbacksFactory(
    val impressionStore: Any?,
    val timeSource: Any?,
    val rateLimiter: Any?,
    val limitSettings: Any?,
    val metricsLogger: Any?,
    val actionTracker: Any?,
    val messageRecorder: Any?,
)

class MessagingCore(val callbacksFactory: CallbacksFactory) {
    var displayListener: DisplayListener? = null
}
