/*
 * Routes each callback through the integer `kind` chosen at construction. In onMessage, kind 0
 * sets the override flag on a BFMouseEvent client, and any other kind replies whether a named
 * WebView feature is supported. Replies are a one-element list on success or [code, message,
 * details] on failure. In invoke, kind 5 reports a release timeout to a player listener.
 */
package app.webview

import analytics.Collector
import analytics.EventListener
import android.util.Log
import android.view.View
import android.webkit.WebViewClient
import bridge.BridgeMethodCallback
import io.flutter.plugin.common.BasicMessageChannel
import errors.CodedException
import events.ViewHandler
import app.runnables.FocusChecker
import insets.InsetsListener
import insets.ViewInsets
import androidx.webkit.WebViewFeature
import media.SourceInfo
import playback.PlaybackError
import player.PlayerListener

class BridgeHandler(val kind: Int) : BasicMessageChannel.MessageHandler<Any?>, InsetsListener, ViewHandler, BridgeMethodCallback, FocusChecker {

    /**
     * The collector and source arguments are dropped; kind is always 22.
     */
    constructor(collector: Collector?, source: SourceInfo?) : this(22)

    constructor(owner: Any?, kind: Int) : this(kind)

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            0 -> {
                val list = message as List<*>
                val client = list[0] as WebViewClient
                val booleanValue = list[1] as Boolean
                val result: List<*> = try {
                    // Any other client type hits the IllegalStateException, which the catch below
                    // turns into an error reply.
                    if (client !is BFMouseEvent) {
                        throw IllegalStateException("This WebViewClient doesn't support setting the returnValueForShouldOverrideUrlLoading.")
                    }
                    client.returnValueForShouldOverrideUrlLoading = booleanValue
                    // A list holding only null signals success with no value.
                    listOf(null)
                } catch (e: Throwable) {
                    // Errors are replied as [code, message, details]
                    if (e is ApiError) {
                        listOf(e.code, e.errorMessage, e.details)
                    } else {
                        // For example, the IllegalStateException above yields
                        // "IllegalStateException" as the code.
                        listOf(e.javaClass.simpleName, e.toString(),
                                "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}")
                    }
                }
                reply.reply(result)
            }
            else -> {
                // The feature name is read outside the try, so a bad message throws rather than
                // replying.
                val name = (message as List<*>)[0] as String
                val result: List<*> = try {
                    listOf(WebViewFeature.isFeatureSupported(name))
                } catch (e: Throwable) {
                    if (e is ApiError) {
                        listOf(e.code, e.errorMessage, e.details)
                    } else {
                        listOf(e.javaClass.simpleName, e.toString(),
                                "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}")
                    }
                }
                reply.reply(result)
            }
        }
    }

    override fun toBytes(obj: Any?): Any? {
        // A non-null value that is not a ByteArray throws ClassCastException.
        return obj as ByteArray?
    }

    override fun isViewFocused(view: View): Boolean {
        return view.hasFocus()
    }

    override fun applyWindowInsets(view: View, insets: ViewInsets): ViewInsets {
        return insets
    }

    override fun invoke(obj: Any?) {
        when (kind) {
            5 -> {
                val listener = obj as PlayerListener
                val cause = CodedException("Player release timed out.", 13)
                listener.onPlayerError(PlaybackError(2, cause, 1003))
            }
            // Kind 6 and all other kinds only cast obj, throwing if the type does not match.
            6 -> obj as PlayerListener
            else -> obj as EventListener
        }
    }
}
