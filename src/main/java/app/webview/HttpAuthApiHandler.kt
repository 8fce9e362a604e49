/*
 * Forwards one WebView HTTP auth handler call per instance, chosen by kind: asking whether stored
 * credentials may be used, cancelling, or proceeding with a username and password. The handler
 * arrives as the first element of the message list, and every branch replies with a one-element
 * list on success or a three-element code, message and details list when the call throws.
 */
package app.webview

import android.util.Log
import android.webkit.HttpAuthHandler
import io.flutter.plugin.common.BasicMessageChannel

/**
 * Answers HTTP auth handler calls; [kind] selects the call:
 * 0 asks whether stored credentials may be used, 1 cancels, anything else proceeds.
 */
class HttpAuthApiHandler(
  val host: HttpAuthHost,
  val kind: Int,
) : BasicMessageChannel.MessageHandler<Any?> {

  override fun onMessage(message: Any?, result: BasicMessageChannel.Reply<Any?>) {
    when (kind) {
      0 -> {
        val args = message as List<Any?>
        val handler = args[0] as HttpAuthHandler
        val wrapped = try {
          // The reply carries the Boolean from the handler, for example [true].
          listOf(handler.useHttpAuthUsernamePassword())
        } catch (e: Throwable) {
          if (e is ApiError) {
            listOf(e.code, e.errorMessage, e.details)
          } else {
            listOf(
              e.javaClass.simpleName,
              e.toString(),
              "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}",
            )
          }
        }
        result.reply(wrapped)
      }

      1 -> {
        val args = message as List<Any?>
        val handler = args[0] as HttpAuthHandler
        val wrapped = try {
          // cancel and proceed return nothing, so success is replied as [null].
          handler.cancel()
          listOf(null)
        } catch (e: Throwable) {
          if (e is ApiError) {
            listOf(e.code, e.errorMessage, e.details)
          } else {
            listOf(
              e.javaClass.simpleName,
              e.toString(),
              "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}",
            )
          }
        }
        result.reply(wrapped)
      }

      else -> {
        val args = message as List<Any?>
        val handler = args[0] as HttpAuthHandler
        // Username and password must both be non-null strings; a missing or null entry fails
        // before the try, and no reply is sent.
        val username = args[1] as String
        val password = args[2] as String
        val wrapped = try {
          handler.proceed(username, password)
          listOf(null)
        } catch (e: Throwable) {
          if (e is ApiError) {
            listOf(e.code, e.errorMessage, e.details)
          } else {
            listOf(
              e.javaClass.simpleName,
              e.toString(),
              "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}",
            )
          }
        }
        result.reply(wrapped)
      }
    }
  }
}
