/*
 * TaskCallback stores one target object and acts as many callback types at once: an OkHttp
 * event-listener factory, a future transform, a Play Services task continuation, success and
 * completion listeners, a future resolver, a time scaler, a message handler and a mapper. Most
 * overrides cast target to the type that method needs and forward the call. An instance must
 * therefore be handed only to an interface its target fits, or the cast throws ClassCastException.
 * The kind field selects the branch only in onSuccess, then and onComplete; the other overrides
 * ignore it.
 */
package app.tasks2

import async.FutureFunction
import media.SampleInfo
import media.TimeScaler
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
import concurrent.FutureTransform
import mapping.Mapper
import listeners.SuccessCallback
import app.callbacks.DispatchingFunction1
import app.callbacks.SuccessAction
import app.callbacks2.ActionOperation
import app.callbacks2.OptionalValueResult
import app.callbacks2.CompletionResult
import app.callbacks2.OptionalResult
import app.callbacks2.ValueResult
import app.callbacks2.OperationInfo
import app.callbacks2.OperationData
import app.data.system.ResultParser
import app.runnables.MathUtil
import app.tasks.RequestCompleteListener
import app.tasks.KeyEventResponder
import camera.setup.CameraXSetup
import channel.ActionInfo
import com.bumptech.glide.e_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.ListenableFuture
import io.bytebuffer.MessageHandler
import okhttp3.Call
import okhttp3.EventListener
import org.json.JSONException
import org.json.JSONObject
import auth.EmailChangeInfo
import auth.ActionResult
import auth.AuthOutcome
import auth.TextResult
import android.util.Log
import java.util.Objects
import java.util.concurrent.Callable

// Shared callback adapter; [kind] selects which behaviour applies to [target].
class TaskCallback(val target: Any?, val kind: Int) : Continuation<Any?, Task<Any?>>, Resolver<Any?>,
    OnSuccessListener<Any?>, EventListener.Factory, TimeScaler, MessageHandler, FutureTransform, Mapper, OnCompleteListener<Any?> {
    @Throws(java.lang.Exception::class)
    override fun create(call: Call): EventListener {
        // The same stored listener is returned for every call; the call argument is not inspected.
        return target as EventListener
    }

    @Throws(Throwable::class)
    override fun apply(input: Any?): ListenableFuture<*> {
        // The whole transform is delegated to the target function, and anything it throws passes
        // straight to the caller.
        return (target as FutureFunction).invoke(input)
    }

    @Throws(java.lang.Exception::class)
    override fun clampScaled(value: Long): Long {
        val that = target as SampleInfo
        // The scaled value is value times sampleRate divided by 1,000,000, with the multiplication
        // first so fractions are not truncated early. MathUtil.constrain then applies the bounds 0
        // and sampleCount - 1. Example: value 2,000,000 with sampleRate 48,000 gives 96,000 before
        // the bounds are applied.
        return MathUtil.constrain(value * that.sampleRate / 1000000L, 0L, that.sampleCount - 1L)
    }

    @Throws(java.lang.Exception::class)
    override fun attachCompleter(handle: Completer<Any?>): Any? {
        val that = target as RequestCompleteListener
        // The listener keeps the completer so it can finish the future later; the returned string
        // serves only as the resolver's description.
        that.completer = handle
        return "RequestCompleteListener[$that]"
    }

    public override fun handleReply(input: Any?) {
        // Starting at false means a null reply, or JSON without a boolean handled field, still
        // produces a response of false.
        var isHandled: Boolean = false
        if (input != null) {
            try {
                val map = input as JSONObject
                isHandled = map.getBoolean("handled")
            } catch (e: JSONException) {
                // Only JSONException is caught, so an input that is not a JSONObject throws
                // ClassCastException before any response is sent. The responder is then reached
                // through two levels, because this instance's target is another TaskCallback whose
                // own target is the KeyEventResponder.
                Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
            }
        }

        ((target as TaskCallback).target as KeyEventResponder).onResponse(isHandled)
    }

    @Throws(Throwable::class)
    override fun onSuccess(input: Any?) {
        // Kinds 3 and 5 pick their own listener types; every other kind, unknown ones included,
        // expects a DispatchingFunction1.
        when (kind) {
            3 -> (target as SuccessAction).invoke(input)
            5 -> (target as SuccessCallback).invoke(input)
            else -> (target as DispatchingFunction1).invoke(input)
        }
    }

    @Throws(java.lang.Exception::class)
    override fun then(task: Task<Any?>): Task<Any?> {
        // Kind 0 chains onto the task the Callable returns. Any other kind runs the Runnable for
        // its side effect and returns a task already completed with null. Neither branch reads the
        // incoming task's result.
        when (kind) {
            0 -> return (target as Callable<Task<Any?>>).call()
            else -> {
                (target as Runnable).run()
                return Tasks.forResult<Any?>(null)
            }
        }
    }

    @Throws(java.lang.Exception::class)
    override fun map(input: Any?): Any {
        return (target as CameraXSetup).invoke(input)
    }

    /**
     * Each branch reports exactly one outcome: a success form chosen by kind, or error with the
     * task's exception passed through e_2.parserExceptionToFlutter. Unlisted kinds fall to the OptionalResult branch.
     */
    override fun onComplete(task: Task<Any?>) {
        // Kinds differ only in the target type and in what success carries: nothing, a
        // ResultParser.parse of an AuthOutcome, a raw String, a TextResult's value, or a built
        // OperationInfo.
        when (kind) {
            12 -> if (task.isSuccessful()) (target as CompletionResult).complete() else (target as CompletionResult).error(e_2.parserExceptionToFlutter(task.getException()))
            13 -> if (task.isSuccessful()) (target as CompletionResult).resolve(ResultParser.parse(task.getResult() as AuthOutcome)) else (target as CompletionResult).error(e_2.parserExceptionToFlutter(task.getException()))
            14 -> if (task.isSuccessful()) (target as OptionalResult).success(ResultParser.parse(task.getResult() as AuthOutcome)) else (target as OptionalResult).error(
                e_2.parserExceptionToFlutter(task.getException())
            )
            15 -> if (task.isSuccessful()) (target as CompletionResult).resolve(ResultParser.parse(task.getResult() as AuthOutcome)) else (target as CompletionResult).error(e_2.parserExceptionToFlutter(task.getException()))
            16 -> if (task.isSuccessful()) (target as OptionalResult).complete() else (target as OptionalResult).error(e_2.parserExceptionToFlutter(task.getException()))
            // Kind 17 expects the task result to already be a String and passes it on unparsed.
            17 -> if (task.isSuccessful()) (target as ValueResult).success(task.getResult() as String) else (target as ValueResult).error(
                e_2.parserExceptionToFlutter(task.getException())
            )
            18 -> if (task.isSuccessful()) (target as OptionalValueResult).success(ResultParser.parse(task.getResult() as AuthOutcome)) else (target as OptionalValueResult).error(
                e_2.parserExceptionToFlutter(task.getException())
            )
            // Kind 19 turns an ActionResult into an OperationInfo. It maps the numeric operation
            // code to an ActionOperation and copies whatever email and credential that operation
            // carries.
            19 -> if (task.isSuccessful()) {
                val result = task.getResult() as ActionResult
                val operation: ActionOperation?
                var email: String? = null
                var credential: String? = null
                // Code 3 and unknown codes leave operation null, and checkNotNull later rejects
                // that with an IllegalStateException thrown from this listener.
                when (result.operation) {
                    0 -> {
                        operation = ActionOperation.PASSWORD_RESET
                        // Password reset requires info, and !! throws if it is missing.
                        // Verify-email below accepts a missing info and leaves email null.
                        email = result.info!!.email()
                    }

                    1 -> {
                        operation = ActionOperation.VERIFY_EMAIL
                        val info = result.info
                        if (info != null) email = info.email()
                    }

                    2 -> {
                        operation = ActionOperation.RECOVER_EMAIL
                        val credential0: ActionInfo? = result.info
                        Objects.requireNonNull(credential0)
                        // Recover-email and change-email both expect an EmailChangeInfo that holds
                        // the email and a credential. requireNonNull stops on a missing info, and
                        // the cast fails on any other ActionInfo subtype.
                        val emailAuthCredential: EmailChangeInfo = credential0 as EmailChangeInfo
                        email = emailAuthCredential.email
                        credential = emailAuthCredential.credential
                    }

                    // Sign-in and second-factor revert carry no data, so email and credential stay
                    // null.
                    4 -> operation = ActionOperation.EMAIL_SIGN_IN
                    5 -> {
                        operation = ActionOperation.VERIFY_AND_CHANGE_EMAIL
                        val credential0: ActionInfo? = result.info
                        Objects.requireNonNull(credential0)
                        val emailAuthCredential: EmailChangeInfo = credential0 as EmailChangeInfo
                        email = emailAuthCredential.email
                        credential = emailAuthCredential.credential
                    }

                    6 -> operation = ActionOperation.REVERT_SECOND_FACTOR_ADDITION
                    else -> operation = null
                }

                // OperationData is always attached, even when both of its fields are null.
                val builder: OperationData = OperationData()
                builder.email = email
                builder.credential = credential
                val messageB = OperationInfo()
                checkNotNull(operation) { "Nonnull field \"operation\" is null." }
                messageB.operation = operation
                messageB.data = builder
                (target as ValueResult).success(messageB)
            }
            else (target as ValueResult).error(
                e_2.parserExceptionToFlutter(task.getException())
            )
            20 -> if (task.isSuccessful()) (target as ValueResult).success(ResultParser.parse(task.getResult() as AuthOutcome)) else (target as ValueResult).error(
                e_2.parserExceptionToFlutter(task.getException())
            )
            21 -> if (task.isSuccessful()) (target as ValueResult).success(ResultParser.parse(task.getResult() as AuthOutcome)) else (target as ValueResult).error(
                e_2.parserExceptionToFlutter(task.getException())
            )
            // Several kinds behave the same: 22 and 25; 16 and 23; 13, 15 and 28; 20, 21 and 27;
            // and 14, 24 and the fallback.
            22 -> if (task.isSuccessful()) (target as OptionalValueResult).complete() else (target as OptionalValueResult).error(e_2.parserExceptionToFlutter(task.getException()))
            23 -> if (task.isSuccessful()) (target as OptionalResult).complete() else (target as OptionalResult).error(e_2.parserExceptionToFlutter(task.getException()))
            24 -> if (task.isSuccessful()) (target as OptionalResult).success(ResultParser.parse(task.getResult() as AuthOutcome)) else (target as OptionalResult).error(
                e_2.parserExceptionToFlutter(task.getException())
            )
            25 -> if (task.isSuccessful()) (target as OptionalValueResult).complete() else (target as OptionalValueResult).error(e_2.parserExceptionToFlutter(task.getException()))
            26 -> if (task.isSuccessful()) (target as OptionalValueResult).success((task.getResult() as TextResult).value) else (target as OptionalValueResult).error(
                e_2.parserExceptionToFlutter(task.getException())
            )
            27 -> if (task.isSuccessful()) (target as ValueResult).success(ResultParser.parse(task.getResult() as AuthOutcome)) else (target as ValueResult).error(
                e_2.parserExceptionToFlutter(task.getException())
            )
            28 -> if (task.isSuccessful()) (target as CompletionResult).resolve(ResultParser.parse(task.getResult() as AuthOutcome)) else (target as CompletionResult).error(e_2.parserExceptionToFlutter(task.getException()))
            else -> if (task.isSuccessful()) (target as OptionalResult).success(ResultParser.parse(task.getResult() as AuthOutcome)) else (target as OptionalResult).error(
                e_2.parserExceptionToFlutter(task.getException())
            )
        }
    }
}
