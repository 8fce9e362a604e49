package app.replies

import android.util.Log
import app.pigeon.ApiError
import io.flutter.plugin.common.BasicMessageChannel

/** Answers a pigeon call on [reply]: a result as a one-item list, an error in its three-item wire form. */
class ReplyWrapper(
    private val reply: BasicMessageChannel.Reply<Any?>,
    private val kind: Int,
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        val exception = result.exceptionOrNull()
        reply.reply(
            when (exception) {
                null -> listOf(result.getOrNull())
                is ApiError -> listOf(exception.code, exception.message, exception.details)
                else -> listOf(exception::class.java.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
            }
        )
    }
}
