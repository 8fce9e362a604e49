/*
 * Bundles several unrelated callback roles in one class, keyed by a name string and a kind. It
 * serves as a pigeon reply handler, a gson object constructor, a Play services failure listener,
 * an RxJava predicate over event triggers, and a task continuation that schedules topic
 * operations. Each role uses name differently: as a channel name, an exception message, an event
 * name or a topic.
 */
package app.pigeon

import android.util.Log
import app.support.TopicClient
import app.support.TopicRequest
import app.triggers.EventContext
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.mapbox.common.movement.GoogleActivityRecognition
import io.flutter.plugin.common.BasicMessageChannel
import io.reactivex.functions.Predicate

@Suppress("UNCHECKED_CAST")
class ChannelTask(
    private val name: String,
    private val kind: Int,
) : BasicMessageChannel.Reply<Any?>, ObjectConstructor<Any?>, OnFailureListener, Predicate<Any?>, SuccessContinuation<Any?, Any?> {
    // The callback is accepted but not kept; replies are handled here directly.
    @Suppress("UNUSED_PARAMETER")
    constructor(callback: (Result<Unit>) -> Unit, name: String, kind: Int) : this(name, kind)

    // Every kind is one of gson's constructors that fail with their message.
    override fun construct(): Any? = throw JsonIOException(name)

    /**
     * Both branches decode the same envelope as ChannelCallback. A non-list reply is
     * channel-error, a list longer than one is a code, message and details triple, and anything
     * else is success.
     */
    override fun reply(response: Any?) {
        when (kind) {
            0 -> {
                // The reply is decoded, but the result is not passed on.
                if (response !is List<*>) {
                    Result.failure<Unit>(ApiError(
                        "channel-error",
                        "Unable to establish connection on channel: '$name'.",
                        ""))
                } else if (response.size > 1) {
                    Result.failure<Unit>(ApiError(
                        response[0] as String,
                        response[1] as String,
                        response[2] as String?))
                } else {
                    Result.success(Unit)
                }
            }
            else -> {
                val result: Result<Unit> = if (response !is List<*>) {
                    Result.failure(ApiError(
                        "channel-error",
                        "Unable to establish connection on channel: '$name'.",
                        ""))
                } else if (response.size > 1) {
                    Result.failure(ApiError(
                        response[0] as String,
                        response[1] as String,
                        response[2] as String?))
                } else {
                    Result.success(Unit)
                }
                // Only failures leave a trace; a successful reply produces no output at all.
                result.exceptionOrNull()?.let { e ->
                    Log.e("MainActivity", "handleEnterpriseUrl failed", e)
                }
            }
        }
    }

    /**
     * Hands name and the exception to a static helper; kind is not consulted.
     */
    override fun onFailure(exception: Exception) {
        GoogleActivityRecognition.Companion.a(name, exception)
    }

    /**
     * Matches when name is ON_FOREGROUND and the context triggers on foreground, or when any
     * trigger's type string or event name equals name. For example, a name equal to one trigger's
     * event name passes and writes a debug line, while an empty trigger list fails unless the
     * foreground case applies.
     */
    override fun test(value: Any): Boolean {
        val context = value as EventContext
        return if (name == "ON_FOREGROUND" && context.triggersOnForeground()) {
            true
        } else {
            context.triggers().any { trigger ->
                if (trigger.type().toString() != name && trigger.event().name() != name) {
                    false
                } else {
                    Log.d("FIAM.Headless", "The event $name is contained in the list of triggers")
                    true
                }
            }
        }
    }

    /**
     * value must be a TopicClient, or the cast throws ClassCastException. Kind 10 schedules a
     * request tagged "S" and every other kind one tagged "U", both carrying name. A sync is
     * started if needed after scheduling, and the scheduled task is returned so the continuation
     * completes with it.
     */
    override fun then(value: Any?): Task<Any?> {
        val client = value as TopicClient
        return when (kind) {
            10 -> {
                val task = client.scheduleOperation(TopicRequest("S", name)) as Task<Any?>
                client.startSyncIfNecessary()
                task
            }
            else -> {
                val task = client.scheduleOperation(TopicRequest("U", name)) as Task<Any?>
                client.startSyncIfNecessary()
                task
            }
        }
    }
}
