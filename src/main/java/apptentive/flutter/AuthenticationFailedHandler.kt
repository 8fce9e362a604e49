/*
 * Logs each SDK authentication failure and forwards the reason's text to Flutter as an
 * onAuthenticationFailed call posted to the UI thread.
 */
package apptentive.flutter

import apptentive.com.android.feedback.AuthenticationFailedListener
import apptentive.com.android.feedback.AuthenticationFailedReason
import app.logging.LogTag
import app.logging.Logger

class AuthenticationFailedHandler(private val plugin: FlutterPlugin) : AuthenticationFailedListener {
    override fun onAuthenticationFailed(reason: AuthenticationFailedReason) {
        Logger.error(LogTag("Flutter"), "Authentication failed: $reason")
        // With no activity attached nothing reaches Flutter, and only the log remains.
        plugin.activity?.runOnUiThread {
            plugin.channel.invokeMethod("onAuthenticationFailed", reason.toString(), null)
        }
    }
}
