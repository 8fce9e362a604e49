package app.handlers

import app.pigeon.wrapError
import app.pigeon.wrapResult
import io.flutter.plugin.common.BasicMessageChannel

/** Replies to a pigeon host call with the result that its callback gets (kind 13: the headless scan export). */
class ReplyCallback(private val reply: BasicMessageChannel.Reply<Any?>, private val kind: Int) : (Result<Unit?>) -> Unit {
    override fun invoke(result: Result<Unit?>) {
        val error = result.exceptionOrNull()
        reply.reply(if (error == null) wrapResult(null) else wrapError(error))
    }
}
