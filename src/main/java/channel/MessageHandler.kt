/*
 * Routes one call from a Flutter BasicMessageChannel to a SessionApi target, with caseIndex, fixed
 * at construction, choosing which operation every incoming message runs. onMessage unpacks
 * arguments from the message list, calls the target or its player, and answers through the reply
 * callback once per handled message. Every branch uses the same reply shape: a one-element list
 * holding null or the returned value on success, or a three-element list of error class name,
 * error text, and cause with stack trace when the call throws.
 */
package channel

import android.util.Log
import media.PlayerWrapper
import io.flutter.plugin.common.BasicMessageChannel
import app.dispatch2.Player

// caseIndex selects which call on the target this handler serves
class MessageHandler(
    val target: SessionApi,
    val caseIndex: Int,
) : BasicMessageChannel.MessageHandler<Any?> {
    /**
     * Any caseIndex outside 0 to 8, negatives included, falls to the else branch and replies with
     * sessionInfo, so a wrong index serves that read instead of failing.
     */
    override fun onMessage(message: Any?, callback: BasicMessageChannel.Reply<Any?>) {
        when(caseIndex) {
            0 -> {
                // Argument casts run before the try, so a message that is not a list of the
                // expected types throws out of onMessage and sends no reply. Here it must hold two
                // Longs, passed to setTimeouts in that order.
                val args = message as List<*>
                val first = args[0] as Long
                val second = args[1] as Long
                // The try expression is the reply's argument, so whichever list it yields, [null]
                // or the error triple, is what gets sent; only failures in the casts above escape
                // without a reply.
                callback.reply(
                    try {
                        target.setTimeouts(
                            first,
                            second,
                        )
                        listOf(null)
                    }
                    catch (err: Throwable) {
                        // Error triple: index 0 is the simple class name (for example
                        // IllegalStateException), index 1 is toString with its message, and index
                        // 2 puts the cause and the full stack trace from Log into one string.
                        listOf(
                            err.javaClass.simpleName,
                            err.toString(),
                            "Cause: ${err.cause}, Stacktrace: ${Log.getStackTraceString(err)}",
                        )

                    }
                )
            }
            1 -> {
                // Only element 0 is read, so extra list entries are ignored; an empty list throws
                // IndexOutOfBoundsException before any reply is sent.
                val enabled = (message as List<*>)[0] as Boolean
                callback.reply(
                    try {
                        target.setEnabled(
                            enabled,
                        )
                        listOf(null)
                    }
                    catch (err: Throwable) {
                        listOf(
                            err.javaClass.simpleName,
                            err.toString(),
                            "Cause: ${err.cause}, Stacktrace: ${Log.getStackTraceString(err)}",
                        )

                    }
                )
            }
            2 -> {
                // The value must already be a Double; a list holding an integer type at index 0
                // fails this cast and escapes onMessage unanswered.
                val volume = (message as List<*>)[0] as Double
                callback.reply(
                    try {
                        target.setVolume(
                            volume,
                        )
                        listOf(null)
                    }
                    catch (err: Throwable) {
                        listOf(
                            err.javaClass.simpleName,
                            err.toString(),
                            "Cause: ${err.cause}, Stacktrace: ${Log.getStackTraceString(err)}",
                        )

                    }
                )
            }
            3 -> {
                // Same rule as volume: a Double at index 0, cast outside the try.
                val speed = (message as List<*>)[0] as Double
                callback.reply(
                    try {
                        target.setSpeed(
                            speed,
                        )
                        listOf(null)
                    }
                    catch (err: Throwable) {
                        listOf(
                            err.javaClass.simpleName,
                            err.toString(),
                            "Cause: ${err.cause}, Stacktrace: ${Log.getStackTraceString(err)}",
                        )

                    }
                )
            }
            4 -> {
                callback.reply(
                    try {
                        // Both casts sit inside the try, so a player that is not a PlayerWrapper,
                        // or a wrapper that is not a Player, produces a ClassCastException error
                        // triple rather than escaping.
                        val wrapper = target.player as PlayerWrapper
                        val player = wrapper as Player
                        // prepare runs before setOption; if prepare throws, the option is never
                        // set and the reply carries that error.
                        player.prepare()
                        player.setOption(1, true)
                        listOf(null)
                    }
                    catch (err: Throwable) {
                        listOf(
                            err.javaClass.simpleName,
                            err.toString(),
                            "Cause: ${err.cause}, Stacktrace: ${Log.getStackTraceString(err)}",
                        )

                    }
                )
            }
            5 -> {
                callback.reply(
                    try {
                        val wrapper = target.player as PlayerWrapper
                        val player = wrapper as Player
                        player.prepare()
                        // Identical to case 4 except that setOption receives false, so indices 4
                        // and 5 form an on/off pair for option 1.
                        player.setOption(1, false)
                        listOf(null)
                    }
                    catch (err: Throwable) {
                        listOf(
                            err.javaClass.simpleName,
                            err.toString(),
                            "Cause: ${err.cause}, Stacktrace: ${Log.getStackTraceString(err)}",
                        )

                    }
                )
            }
            6 -> {
                val position = (message as List<*>)[0] as Long
                callback.reply(
                    try {
                        val wrapper = target.player as PlayerWrapper
                        // seekTo receives the current playbackPosition first and the requested
                        // position second; for example, at position 5000 a request for 12000 calls
                        // seekTo(5000, 12000).
                        wrapper.seekTo((wrapper as Player).playbackPosition, position)
                        listOf(null)
                    }
                    catch (err: Throwable) {
                        listOf(
                            err.javaClass.simpleName,
                            err.toString(),
                            "Cause: ${err.cause}, Stacktrace: ${Log.getStackTraceString(err)}",
                        )

                    }
                )
            }
            7 -> {
                callback.reply(
                    try {
                        // Unlike cases 4 to 6, the player is cast straight to Player, so this read
                        // does not require a PlayerWrapper.
                        val player = target.player as Player
                        listOf(player.duration)
                    }
                    catch (err: Throwable) {
                        listOf(
                            err.javaClass.simpleName,
                            err.toString(),
                            "Cause: ${err.cause}, Stacktrace: ${Log.getStackTraceString(err)}",
                        )

                    }
                )
            }
            8 -> {
                callback.reply(
                    try {
                        val player = target.player as Player
                        // The track value becomes the single list element even when it is null.
                        listOf(player.track)
                    }
                    catch (err: Throwable) {
                        listOf(
                            err.javaClass.simpleName,
                            err.toString(),
                            "Cause: ${err.cause}, Stacktrace: ${Log.getStackTraceString(err)}",
                        )

                    }
                )
            }
            else -> {
                callback.reply(
                    try {
                        // A null sessionInfo still yields the one-element list [null], the same
                        // shape as the success reply of the setter cases.
                        val res = target.sessionInfo
                        listOf(res)
                    }
                    catch (err: Throwable) {
                        listOf(
                            err.javaClass.simpleName,
                            err.toString(),
                            "Cause: ${err.cause}, Stacktrace: ${Log.getStackTraceString(err)}",
                        )

                    }
                )
            }
        }
    }
}
