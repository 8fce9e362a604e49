/*
 * Handles Flutter's logging requests. Kind 0 writes one message to the Android log at the level
 * Dart chose, and any other kind starts log sharing for the attached DeviceReport. Both reply with
 * pigeon's envelope: a one-element list of null on success, or an error triple of code, message
 * and details.
 */
package app.pigeon

import android.util.Log
import app.callbacks.DiagnosticsTask
import app.ixtefen.DeviceReport
import io.flutter.plugin.common.BasicMessageChannel

@Suppress("UNCHECKED_CAST", "UNUSED_VALUE")
class LoggerNativeHandler(
    private val deviceReport: DeviceReport,
    private val kind: Int,
) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(args: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            0 -> {
                val list = args as List<Any?>
                val level = list[0] as LogLevel
                val message = list[1] as String
                val wrapped: List<Any?> = try {
                // Every message goes under the single tag "Scaniverse", so the level from Dart
                // only selects the log priority; for example, WARN maps to Log.w.
                when (level) {
                    LogLevel.ERROR -> Log.e("Scaniverse", message)
                    LogLevel.WARN -> Log.w("Scaniverse", message)
                    LogLevel.INFO -> Log.i("Scaniverse", message)
                    LogLevel.DEBUG -> Log.d("Scaniverse", message)
                }
                listOf(null)
                } catch (exception: Throwable) {
                    if (exception is ApiError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(exception::class.java.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
                    }
                }
                reply.reply(wrapped)
            }
            else -> {
                val wrapped: List<Any?> = try {
                // Without a context nothing is started, and the caller gets an error whose code is
                // IllegalStateException.
                val context = deviceReport.context
                    ?: throw IllegalStateException("DiagnosticsLogger not attached")
                // Collecting and sharing the logs runs off the calling thread.
                Thread(DiagnosticsTask(17, deviceReport, context)).start()
                // Success is sent as soon as the thread starts, so it does not mean the logs were
                // actually shared.
                listOf(null)
                } catch (exception: Throwable) {
                    if (exception is ApiError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(exception::class.java.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
                    }
                }
                reply.reply(wrapped)
            }
        }
    }
}
