/*
 * Implements many callback interfaces in one class, so one object type can act as the listener for
 * task completion, channel messages, value consumers, factories, constructors and map or network
 * observers. Each instance carries an integer kind and an untyped target. Every override switches
 * on kind, casts target to the type that branch expects and forwards the call to it. A kind must
 * therefore be paired with a target of the matching type at construction, or the cast fails only
 * when the callback fires. The multi-factor branch of onMessage creates a new instance with kind 7
 * to receive its own sign-in result, so the two paths chain through this class.
 */
package app.callbacks2

import android.net.Uri
import app.appcore.AppInstance
import app.authimpl.AuthResultImpl
import app.authimpl.MultiFactorResolverImpl
import app.authimpl.ResolveContinuation
import app.authimpl.SessionImpl
import app.authimpl.TotpSecretImpl
import app.authorization.AuthorizationError
import app.authorization.ErrorCode
import app.bridge.PigeonParser
import app.captions.CaptionReader
import com.google.android.gms.common.internal.Preconditions
import com.google.common.collect.ImmutableList
import app.components.ComponentScope
import app.components.InstanceFactory
import app.display.DisplayCallbacksImpl
import app.encoding.CueSerializer
import app.errors.ErrorReporter
import app.extractor.CaptionTrackReader
import app.factors.AuthResultCallback
import app.factors.FactorAssertion
import app.factors.PhoneCredential
import app.factors.PhoneFactorAssertion
import app.factors.TotpFactorAssertion
import app.handlers.ReplyCallback
import app.inapp.TriggeredMessage
import app.ixtefen.IxteFenHostApi
import app.maps.CameraListener
import app.media.PayloadBuffer
import app.media.TimedPayloadConsumer
import app.messaging.MessagingCore
import app.plugin.PluginRegistry
import app.plugin.ValueReply
import app.plugin.VoidReply
import app.pigeon.ScanExportResolution
import app.pigeon.ScanExportFlutterApi
import app.reactive.ValueConsumer
import app.results.ActivityOutcome
import app.results.PigeonErrorFactory
import app.subtitles.CueEntry
import app.subtitles.SampleWriter
import app.subtitles.SubtitleSample
import app.util.ItemConsumer
import apptentive.com.android.feedback.link.view.NavigateTolinkActivity
import apptentive.com.android.feedback.messagecenter.view.MessageCenterActivity
import com.bumptech.glide.e_2
import com.google.android.gms.internal.firebase_auth_api.H_2
import com.google.android.gms.internal.firebase_auth_api.N_2
import com.google.android.gms.internal.firebase_auth_api.m_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.mapbox.bindgen.Expected
import com.mapbox.common.OfflineSwitchObserver
import com.mapbox.common.location.GoogleDeviceLocationProvider
import com.mapbox.common.module.MapboxHttpClient
import com.mapbox.maps.CameraChangedCoalesced
import com.mapbox.maps.CameraChangedCoalescedCallback
import com.mapbox.maps.MapController
import com.mapbox.maps.extension.style.types.PromoteId
import io.flutter.plugin.common.BasicMessageChannel
import java.io.File
import java.lang.reflect.Constructor
import java.util.ArrayList
import java.util.UUID

// Shared callback object; `kind` selects which behaviour each callback runs.
class CallbackDispatcher : OnCompleteListener<Any?>, BasicMessageChannel.MessageHandler<Any?>, ValueConsumer,
    InstanceFactory, ItemConsumer, OnFailureListener, Expected.Transformer<Any?, Any?>,
    PigeonErrorFactory, TimedPayloadConsumer, ObjectConstructor<Any?>, OfflineSwitchObserver, CameraChangedCoalescedCallback {

    /**
     * Chooses the branch in every override. Any value that no branch matches falls to that
     * method's else case, so an unknown kind silently takes the default path and casts target to
     * the default type.
     */
    @JvmField
    val kind: Int
    /**
     * Receiver of the forwarded call. Its runtime type must match what the branch for kind casts
     * it to, for example a ReplyResult for kind 7 in onComplete.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 9 resolves a multi-factor sign-in from a three-element argument list; every other kind
     * treats the message as a scan export request.
     */
    override fun onMessage(message: Any?, channelReply: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            9 -> {
                val replyList = ArrayList<Any?>()
                val args = message as ArrayList<*>
                // Positions are fixed: 0 is the resolver id, 1 an optional phone assertion and 2
                // an optional TOTP assertion id. A phone assertion wins when both are present.
                val resolverId = args[0] as String?
                val phoneAssertion = args[1] as PhoneAssertionMessage?
                val totpAssertionId = args[2] as String?
                val reply = ReplyResult(replyList, channelReply, 7)
                // Resolvers are looked up in a shared map by id, so the id must come from an
                // earlier call that stored it there. An unknown id is answered with a channel
                // error instead of throwing.
                val resolver = MultiFactorApi.resolvers[resolverId] as MultiFactorResolverImpl?
                if (resolver == null) {
                    reply.error(e_2.parserExceptionToFlutter(Exception("Resolver not found")))
                } else {
                    val assertion: FactorAssertion?
                    if (phoneAssertion != null) {
                        val credential = PhoneCredential.create(phoneAssertion.verificationId, phoneAssertion.verificationCode)
                        assertion = PhoneFactorAssertion(credential)
                    } else {
                        // Without a phone assertion, the TOTP assertion comes from the shared map;
                        // a missing or unknown id yields null, which the check below rejects.
                        assertion = MultiFactorApi.assertions[totpAssertionId] as FactorAssertion?
                    }
                    // The auth instance is picked by the resolver's app name, so the resolver
                    // decides which app the sign-in runs against.
                    val firebaseAuth = FirebaseAuth.getInstance(AppInstance.forName(resolver.appName))
                    // These checks throw an exception rather than sending a channel error when no
                    // assertion was found or the resolver has no session.
                    Preconditions.checkNotNull(assertion)
                    val session = resolver.session
                    Preconditions.checkNotNull(session)
                    val user = resolver.user
                    val app = firebaseAuth.a
                    val apiClient = firebaseAuth.e
                    // Both branches build and execute a request from the assertion and session
                    // token. The phone branch calls N_2.a() first and passes null where the TOTP
                    // branch passes firebaseAuth.k.
                    val task = if (assertion is PhoneFactorAssertion) {
                        val sessionToken = session.sessionToken
                        // An empty session token throws here, before any request is built.
                        Preconditions.checkNotEmpty(sessionToken)
                        val callback = AuthResultCallback(firebaseAuth)
                        N_2.a()
                        val request: H_2 = m_2(assertion, sessionToken, null)
                        request.e(app)
                        request.e = callback
                        // The user is attached to the request only when the resolver has one.
                        if (user != null) {
                            request.d = user
                        }
                        apiClient.execute(request)
                    } else {
                        // Any assertion that is neither a phone nor a TOTP assertion is rejected
                        // with an exception.
                        if (assertion !is TotpFactorAssertion) {
                            throw IllegalArgumentException("multiFactorAssertion must be either PhoneMultiFactorAssertion or TotpMultiFactorAssertion.")
                        }
                        val sessionToken = session.sessionToken
                        Preconditions.checkNotEmpty(sessionToken)
                        val tenantId = firebaseAuth.k
                        val callback = AuthResultCallback(firebaseAuth)
                        val request: H_2 = m_2(assertion, sessionToken, tenantId)
                        request.e(app)
                        request.e = callback
                        if (user != null) {
                            request.d = user
                        }
                        apiClient.execute(request)
                    }
                    // The request's task is continued with ResolveContinuation. Its outcome goes
                    // to a new dispatcher of kind 7, whose onComplete branch turns the auth result
                    // or exception into the reply.
                    task.continueWithTask(ResolveContinuation(resolver, 2)).addOnCompleteListener(CallbackDispatcher(reply, 7))
                }
            }

            else -> {
                // Expects id, split size and resolution in that order. The split size must arrive
                // as a Long; a boxed Integer fails the cast.
                val args = message as List<Any?>
                val id = args[0] as String
                val splitSizeMb = args[1] as Long
                val resolution = args[2] as ScanExportResolution
                val callback = ReplyCallback(channelReply, 13)
                val exportManager = target as IxteFenHostApi
                val progress = ScanExportFlutterApi(exportManager.binaryMessenger)
                // The export path is the scan directory joined with the id. For example, scanDir
                // /data/scans and id abc give /data/scans/abc.
                val absolutePath = File(exportManager.scanDir, id).absolutePath
                // The ScanExportFlutterApi built on the host's messenger and the ReplyCallback are
                // both handed to exportScan along with the path.
                exportManager.exportScan(id, absolutePath, splitSizeMb, resolution, callback, progress)
            }
        }
    }

    /**
     * Kind 10 shows a triggered in-app message, kind 21 stores and possibly writes a subtitle
     * sample, and any other kind appends the cue to a list builder.
     */
    override fun accept(value: Any?) {
        when (kind) {
            10 -> {
                val event = value as TriggeredMessage
                val model = target as MessagingCore
                val listener = model.displayListener
                // When no display listener is set, nothing is shown and no DisplayCallbacksImpl is
                // built.
                if (listener != null) {
                    val message = event.message
                    val factory = model.callbacksFactory
                    listener.displayMessage(message, DisplayCallbacksImpl(factory.impressionStore, factory.timeSource, factory.rateLimiter, factory.limitSettings, factory.metricsLogger, factory.actionTracker, factory.messageRecorder, message, event.trigger))
                }
            }
            21 -> {
                val entry = value as CueEntry
                val writer = target as SampleWriter
                val startTime = entry.startTime
                // The cue list and duration are encoded into bytes, which are stamped with the
                // entry's start time.
                val bytes = CueSerializer.encode(entry.duration, entry.cues)
                val sample = SubtitleSample(startTime, bytes)
                // Every sample is kept in writer.samples, whether or not it is written now.
                writer.samples.add(sample)
                val seekTime = writer.seekTime
                // -9223372036854775807L marks an unset time
                if (seekTime == -9223372036854775807L || entry.endTime >= seekTime) {
                    // A sample is written when no seek time is set or when the cue ends at or
                    // after it. With seekTime 5000, endTime 4000 is only stored, while endTime
                    // 6000 is also written.
                    writer.writeSample(sample)
                }
            }
            else -> {
                val entry = value as CueEntry
                (target as ImmutableList.Builder<CueEntry>).add(entry)
            }
        }
    }

    /**
     * Kind 19 passes an ActivityOutcome to NavigateTolinkActivity; every other kind passes a Uri
     * to MessageCenterActivity. Both casts allow null.
     */
    override fun onResult(result: Any?) {
        when (kind) {
            19 -> NavigateTolinkActivity.i(target as NavigateTolinkActivity, result as ActivityOutcome?)
            else -> MessageCenterActivity.i(target as MessageCenterActivity, result as Uri?)
        }
    }

    /**
     * Kind 25 calls the target's no-argument constructor. Any other kind allocates the target
     * class through UnsafeAllocator, which creates an instance without running a constructor.
     */
    override fun construct(): Any? {
        return when (kind) {
            25 -> (target as Constructor<*>).newInstance()
            else -> UnsafeAllocator.INSTANCE.newInstance(target as Class<*>)
        }
    }

    /**
     * Ignores kind: every call forwards the timed buffer, together with the reader's outputs, to
     * CaptionReader.
     */
    override fun consume(time: Long, buffer: PayloadBuffer) {
        CaptionReader.consume(time, buffer, (target as CaptionTrackReader).outputs)
    }

    /**
     * Kind 11 and the default kind forward the scope to the factory of their respective registrar.
     */
    override fun create(scope: ComponentScope): Any? {
        return when (kind) {
            11 -> FirebaseInAppMessagingRegistrar.a(target as FirebaseInAppMessagingRegistrar, scope)
            else -> FirebaseInAppMessagingDisplayRegistrar.a(target as FirebaseInAppMessagingDisplayRegistrar, scope)
        }
    }

    /**
     * Ignores kind and requires the input to be a String.
     */
    override fun invoke(input: Any?): Any? {
        return PromoteId.a(target as PromoteId, input as String)
    }

    /**
     * Every branch checks task.isSuccessful and otherwise reports the task's exception. The
     * branches differ in the result type they cast target to and in what a success delivers.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                val r = target as CredentialResult
                if (task.isSuccessful) {
                    r.success(PigeonParser.parseAuthResult(task.result as AuthResultImpl?))
                } else {
                    r.error(e_2.parserExceptionToFlutter(task.exception))
                }
            }
            1 -> {
                val r = target as LinkResult
                if (task.isSuccessful) {
                    r.deliver(PigeonParser.parseAuthResult(task.result as AuthResultImpl?))
                } else {
                    val exception = task.exception
                    // A failure whose message contains this exact text is reported with the
                    // NO_SUCH_PROVIDER code instead of the generic conversion.
                    if (exception!!.message!!.contains("User was not linked to an account with the given provider.")) {
                        r.error(PluginError("NO_SUCH_PROVIDER", "User was not linked to an account with the given provider.", null))
                    } else {
                        r.error(e_2.parserExceptionToFlutter(exception))
                    }
                }
            }
            2 -> {
                val r = target as LinkResult
                if (task.isSuccessful) {
                    r.complete()
                } else {
                    r.error(e_2.parserExceptionToFlutter(task.exception))
                }
            }
            3 -> {
                val r = target as CredentialResult
                if (task.isSuccessful) {
                    r.complete()
                } else {
                    r.error(e_2.parserExceptionToFlutter(task.exception))
                }
            }
            4 -> {
                val r = target as ReplyResult
                if (task.isSuccessful) {
                    val session = task.result as SessionImpl?
                    val sessionId = UUID.randomUUID().toString()
                    MultiFactorApi.sessions[sessionId] = session
                    r.success(SessionMessage().apply { id = sessionId })
                } else {
                    r.error(e_2.parserExceptionToFlutter(task.exception))
                }
            }
            5 -> {
                val r = target as LinkResult
                if (task.isSuccessful) {
                    r.complete()
                } else {
                    r.error(e_2.parserExceptionToFlutter(task.exception))
                }
            }
            6 -> {
                val r = target as TotpResult
                if (task.isSuccessful) {
                    r.complete()
                } else {
                    r.error(e_2.parserExceptionToFlutter(task.exception))
                }
            }
            7 -> {
                val r = target as ReplyResult
                if (task.isSuccessful) {
                    r.success(PigeonParser.parseAuthResult(task.result as AuthResultImpl?))
                } else {
                    r.error(e_2.parserExceptionToFlutter(task.exception))
                }
            }
            8 -> {
                val r = target as TotpResult
                if (task.isSuccessful) {
                    val result = task.result as TotpSecretImpl
                    // The secret is stored under its key before the reply is built, so later calls
                    // can find it. A null key makes the message build throw IllegalStateException
                    // instead of replying.
                    TotpApi.secrets[result.secretKey] = result
                    r.success(TotpSecretMessage().apply {
                        // Interval and code length are widened to Long for the message.
                        interval = result.interval.toLong()
                        codeLength = result.codeLength.toLong()
                        deadline = result.deadline
                        algorithm = result.algorithm
                        secretKey = result.secretKey ?: throw IllegalStateException("Nonnull field \"secretKey\" is null.")
                    })
                } else {
                    r.error(e_2.parserExceptionToFlutter(task.exception))
                }
            }
            // Kind 12 completes with no value, while the default kind passes the task's result
            // through unchanged.
            12 -> {
                val instances = PluginRegistry.instances
                val r = target as VoidReply
                if (task.isSuccessful) {
                    r.complete()
                } else {
                    r.fail(task.exception)
                }
            }
            else -> {
                val instances = PluginRegistry.instances
                val j = target as ValueReply
                if (task.isSuccessful) {
                    j.success(task.result)
                } else {
                    j.fail(task.exception)
                }
            }
        }
    }

    /**
     * Kind 17 wraps the exception message in an AUTHORIZE_FAILURE error for the ReplyCallback.
     * Other kinds hand the exception to the location provider.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            17 -> {
                val error = AuthorizationError(ErrorCode.AUTHORIZE_FAILURE, e.message, null)
                ErrorReporter.report(target as ReplyCallback, error)
            }
            else -> GoogleDeviceLocationProvider.i(target as GoogleDeviceLocationProvider, e)
        }
    }

    /**
     * Ignores kind and forwards each coalesced camera change to the listener.
     */
    override fun run(camera: CameraChangedCoalesced) {
        MapController.b(target as CameraListener, camera)
    }

    /**
     * Ignores kind and forwards the offline switch state to the HTTP client.
     */
    override fun statusChanged(status: Boolean) {
        MapboxHttpClient.a(target as MapboxHttpClient, status)
    }
}
