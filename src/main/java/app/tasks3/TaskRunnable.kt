/*
 * Runs one deferred action picked by an integer kind, so a single Runnable type can be posted to
 * handlers, executors or threads for many unrelated jobs. The constructor stores kind, target and
 * argument, and run() casts target and argument to the types that kind expects before acting, so a
 * wrong pairing fails only when the task runs. Kinds 0 to 28 each have their own branch, and any
 * other value falls through to the flag-store branch. The largest branch, kind 7, handles one
 * received RTSP message. A response is matched to its pending request by CSeq and drives the
 * client's state, redirects, authentication, keep-alive and playback start, while a request from
 * the server gets a 405 reply. The other kinds complete futures, forward results or errors to
 * callbacks, release resources or finish jobs.
 */
package app.tasks3

import android.app.job.JobParameters
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.StrictMode
import android.view.Surface
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import apptentive.com.android.feedback.AuthenticationFailedReason
import apptentive.com.android.feedback.model.MessageCenterNotification
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.firebase_auth_api.G8
import com.google.android.gms.tasks.TaskCompletionSource
import app.analytics.IntentHandler
import app.dispatch.Dispatcher
import kotlin.Pair as Pair2
import batches.BatchOwner
import apptentive.flutter.FlutterPlugin as FeedbackBridge
import builders.HeadersBuilder
import camera.CaptureCallbacks
import capture.CaptureListener
import checks.Checks
import com.google.common.collect.ImmutableList as FrozenList
import com.google.common.collect.ImmutableMap as FrozenMap
import credential.CredentialCallback
import credential.CredentialResponse
import credentialerrors.CredentialFailure
import events.Event
import events.EventHandler
import exchange.RtspExchange
import executors.CallableFuture
import executors.ThreadConfig
import failures.StreamException
import futures.ResultFuture
import guard.GuardedTask
import inject.DeferredProvider
import inject.ProviderSet
import loader.UriLoader
import messaging.MessageListener
import parsing.MalformedMessageException
import pipeline.LockedState
import pipeline.Preparer
import pipeline.RequestProcessor
import playback.PlaybackSession
import preferences.FlagStore
import providers.Provider
import rtsp.KeepAliveTask
import rtsp.MessageChannel
import rtsp.RtspClient
import rtsp.RtspHeaders
import rtsp.RtspMessages
import rtsp.RtspRequest
import rtsp.SdpParser
import rtsp.SessionTiming
import rtsp.TrackTimingParser
import rtsp.UdpTransportUnsupportedException
import scheduling.ScheduledWork
import serial.SerialExecutor
import session.SessionEvent
import signin.SignInController
import text.LineJoiner
import util.MediaUtil
import app.reactive.ValueConsumer
import writer.MessageWriter
import java.io.OutputStream
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref.ObjectRef as u_2

// Runnable whose kind selects one of several deferred actions on target and argument
class TaskRunnable(kind: Int,
                   target: Any?,
                   argument: Any?
) : Runnable
{
    // field which indicates type of runnable
    val kind: Int

    // instance of the target as field
    val target: Any?

    // params of the runnable
    val argument: Any?

    init {
        // The three fields are read-only after construction, so calling run() again repeats the
        // same action on the same objects.
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    // Builds a kind-8 write task: the bytes become the argument and lines is ignored, so run()
    // writes exactly those bytes to the writer's output stream.
    constructor(writer: MessageWriter, bytes: ByteArray, lines: FrozenList<*>) : this(8, writer, bytes)

    override fun run() {

        // Every branch does its work synchronously on the calling thread. Branches 20 and later
        // end without an explicit return, which has the same effect because nothing follows the
        // when.
        when (kind) {
            0 -> {
                // Kind 0 looks up the loader registered under the request's loaderId in the
                // dispatcher payload's loader table and enables it. If no loader is stored under
                // that id, the cast to a non-null UriLoader throws.
                val callback = this.target as LoaderCallback
                val dispatcher: Dispatcher = callback.dispatcher

                val request = this.argument as LoaderRequest
                val loader = (dispatcher.payload as LoaderHost).state.loaders.get(request.loaderId) as UriLoader
                loader.setEnabled(true)

                return
            }
            1 -> {
                val loader = this.target as UriLoader
                // The loading flag is cleared before load() is called with argument as the Uri, so
                // load() runs with the flag already false.
                loader.loading = false
                loader.load(this.argument as Uri)
                return
            }
            2 -> {
                val guardedTask = this.target as GuardedTask
                // Kind 2 calls prepare() outside any lock. Reset and the chained task then run
                // together under lockedState.lock, so another holder of that lock never sees the
                // state between the reset and the next task.
                val preparer = guardedTask.preparer as Preparer
                preparer.prepare()

                val lockedState = guardedTask.lockedState as LockedState

                val next = this.argument as TaskRunnable
                synchronized(lockedState.lock) {
                    lockedState.reset()
                    // The next task is another TaskRunnable, run inline on this thread while the
                    // lock is still held.
                    next.run()
                }

                return
            }
            3 -> {
                val processor = this.target as RequestProcessor
                // Kind 3 stores whatever process() returns for the argument, the processor's
                // config and 0 into processor.result.
                processor.result.set(processor.process(this.argument as G8, processor.config, 0))
                return
            }
            4 -> {
                val handler = this.target as IntentHandler
                handler.handleIntent(this.argument as Intent)
                return
            }
            5 -> {
                // Kind 5 completes the task source with the computed value or with the thrown
                // Exception. Errors are not caught, so they leave the task incomplete and
                // propagate out of run().
                val task = this.argument as TaskCompletionSource<Any?>
                val computation = this.target as Computation

                try {
                    task.setResult(computation.compute())
                } catch (e: Exception) {
                    task.setException(e)
                }
                return
            }
            6 -> {
                val service = this.target as JobInfoSchedulerService
                // Kind 6 tells the job scheduler that the job is done and passes false, so no
                // reschedule is requested.
                service.jobFinished(this.argument as JobParameters, false)
                return
            }
            7 -> {
                val listener = this.target as MessageListener
                // Kind 7 receives the message as lines: the start line, then header lines, one
                // empty separator line, and the body lines.
                val strings = this.argument as FrozenList<String>

                val client = listener.client as RtspClient

                // A start line matching STATUS_LINE is treated as a response. Any other start line
                // is handled as a request and must match REQUEST_LINE, or checkArgument throws.
                val isResponse = RtspMessages.STATUS_LINE.matcher(strings[0]).matches()
                val messageSender = client.messageSender
                if (isResponse) { // Classic response
                    // A fresh matcher is built and matched again because group() can only be read
                    // after a successful matches() on that matcher.
                    val matcher = RtspMessages.STATUS_LINE.matcher(strings[0])
                    Checks.checkArgument(matcher.matches())
                    val status = matcher.group(1)!!.toInt()
                    // k is the index of the first empty line and must be above 0. For example,
                    // lines ["<status>", "CSeq: 3", "", "v=0"] give k = 2, headers ["CSeq: 3"] and
                    // body "v=0". A body spread over several lines is joined with LINE_SEPARATOR.
                    val k = strings.indexOf("")
                    Checks.checkArgument(k > 0)
                    val headersBuilder = HeadersBuilder(15)
                    headersBuilder.addAll(strings.subList(1, k))
                    val headers = RtspHeaders(headersBuilder)
                    val joiner = LineJoiner(RtspMessages.LINE_SEPARATOR)
                    val body = joiner.join(strings.subList(k + 1, strings.size))
                    // The CSeq header keys the pending-request table. A missing CSeq header throws
                    // at the !!, before the try block below.
                    val cseq = headers.get("CSeq")!!.toInt()
                    val pendingRequests = client.pendingRequests
                    // A response whose CSeq matches no pending request is dropped without any
                    // callback.
                    val request = pendingRequests.get(cseq) as RtspRequest?
                    if (request != null) {
                        // The entry is removed before handling, so a second response with the same
                        // CSeq finds nothing and is ignored.
                        pendingRequests.remove(cseq)
                        val sessionListener = client.sessionListener
                        val method = request.method

                        try {
                            // Status routing: 200 goes to per-method handling, 401 to
                            // authentication, 461 to a transport error, 301 and 302 to
                            // redirection, and every other code to a generic StreamException.
                            if (status != 200) {
                                if (status != 401) {
                                    if (status != 461) {
                                        if (status != 301 && status != 302) {
                                            RtspClient.dispatchError(client, StreamException(RtspMessages.methodName(method) + " " + status))
                                            return
                                        }
                                        // A client in state -1 keeps that state. Any other state
                                        // is reset to 0 before the redirect target is described
                                        // again.
                                        if (client.state != -1) {
                                            client.state = 0
                                        }
                                        val location = headers.get("Location")
                                        if (location == null) {
                                            sessionListener.onError("Redirection without new location.", null)
                                            return
                                        }
                                        val redirectUri = Uri.parse(location)
                                        client.uri = redirectUri
                                        // Credentials in the redirect URI replace userInfo only
                                        // when present; otherwise the earlier credentials are
                                        // kept.
                                        val userInfo = RtspMessages.parseUserInfo(redirectUri)
                                        if (userInfo != null) {
                                            client.userInfo = userInfo
                                        }
                                        // Method 2 is the request whose 200 response is parsed as
                                        // SDP, so a redirect re-sends that request with Accept
                                        // application/sdp to the new URI under the current session
                                        // id.
                                        messageSender.send(
                                            messageSender.createRequest(
                                                2,
                                                client.sessionId,
                                                FrozenMap.of("Accept", "application/sdp"),
                                                client.uri
                                            )
                                        )
                                        return
                                    }
                                    val message = RtspMessages.methodName(method) + " " + status
                                    // The failed request's own Transport header decides the error
                                    // type. A 461 on method 10 with no "TCP" in its transport
                                    // becomes UdpTransportUnsupportedException, which handlers can
                                    // tell apart from a plain StreamException.
                                    val transport = request.headers.get("Transport")!!
                                    RtspClient.dispatchError(
                                        client,
                                        if (method == 10 && !transport.contains("TCP")) UdpTransportUnsupportedException(message)
                                        else StreamException(message)
                                    )
                                    return
                                }
                                // Authentication is tried only once, and only when credentials
                                // exist. A second 401, or a 401 without credentials, falls through
                                // to the error below.
                                if (client.userInfo != null && !client.authAttempted) {
                                    val challenges = headers.values.get(RtspHeaders.canonicalName("WWW-Authenticate"))
                                    // An empty challenge list throws MalformedMessageException,
                                    // which the catch at the end turns into a dispatched
                                    // StreamException.
                                    if (challenges.isEmpty()) {
                                        throw MalformedMessageException.create("Missing WWW-Authenticate header in a 401 response.", null)
                                    }
                                    // stop at the first challenge whose scheme is 2
                                    var index = 0
                                    // Every parsed challenge is stored in turn, so authInfo ends
                                    // at the first challenge with scheme 2, or at the last one if
                                    // none has scheme 2. For example, challenges with schemes [1,
                                    // 2, 1] leave the second challenge stored, and [1, 1] leave
                                    // the last.
                                    while (index < challenges.size) {
                                        val authInfo = RtspMessages.parseAuthHeader(challenges[index] as String)
                                        client.authInfo = authInfo
                                        if (authInfo.scheme == 2) {
                                            break
                                        }
                                        index++
                                    }
                                    // resend() is called with the new authInfo already stored, and
                                    // authAttempted is set only after resend() returns.
                                    messageSender.resend()
                                    client.authAttempted = true
                                    return
                                }
                                RtspClient.dispatchError(client, StreamException(RtspMessages.methodName(method) + " " + status))
                                return
                            }
                            // For a 200 response, methods 1, 3, 7, 8, 9, 11 and 12 need no
                            // follow-up. An unknown method throws IllegalStateException, which
                            // neither catch below handles, so it leaves run().
                            when (method) {
                                1, 3, 7, 8, 9, 11, 12 -> return
                                2 -> {
                                    // Method 2: the body is parsed as SDP and passed to the
                                    // listener together with the response headers.
                                    listener.onDescribeResponse(G8(headers, SdpParser.parse(body)))
                                    return
                                }
                                4 -> {
                                    // Method 4: the Public header is read into the list of methods
                                    // the server allows. When a keep-alive task already exists,
                                    // nothing further happens.
                                    val publicMethods: List<Any?> = FrozenList.copyOf(RtspMessages.parsePublicHeader(headers.get("Public")))
                                    if (client.keepAlive != null) {
                                        return
                                    }
                                    // An empty Public list is treated as allowing everything, so
                                    // the method-2 request is sent. A non-empty list without 2
                                    // ends with an error instead.
                                    if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                        sessionListener.onError("DESCRIBE not supported.", null)
                                        return
                                    }
                                    messageSender.send(
                                        messageSender.createRequest(
                                            2,
                                            client.sessionId,
                                            FrozenMap.of("Accept", "application/sdp"),
                                            client.uri
                                        )
                                    )
                                    return
                                }
                                5 -> {
                                    listener.onPauseResponse()
                                    return
                                }
                                6 -> {
                                    val range = headers.get("Range")
                                    // Without a Range header, the default session timing is used.
                                    val sessionTiming = if (range == null) SessionTiming.DEFAULT else SessionTiming.parse(range)
                                    // A malformed or absent RTP-Info header gives an empty list of
                                    // track timings rather than failing the response.
                                    val trackTimings = try {
                                        val rtpInfo = headers.get("RTP-Info")
                                        if (rtpInfo == null) FrozenList.of()
                                        else TrackTimingParser.parse(client.uri, rtpInfo)
                                    } catch (e: MalformedMessageException) {
                                        FrozenList.of()
                                    }
                                    val timings = FrozenList.copyOf(trackTimings)
                                    val state = client.state
                                    // This response is accepted only in state 1 or 2, and it
                                    // leaves the client in state 2.
                                    Checks.checkState(state == 1 || state == 2)
                                    client.state = 2
                                    if (client.keepAlive == null) {
                                        // The keep-alive runs at half the session timeout; for
                                        // example, a 60000 ms timeout gives a 30000 ms delay. It
                                        // is created only once per client, and the scheduled flag
                                        // stops it being posted twice.
                                        val delay = client.sessionTimeoutMs / 2L
                                        val keepAlive = KeepAliveTask(client, delay)
                                        client.keepAlive = keepAlive
                                        if (!keepAlive.scheduled) {
                                            keepAlive.scheduled = true
                                            keepAlive.handler.postDelayed(keepAlive, delay)
                                        }
                                    }
                                    client.pendingPosition = -9223372036854775807L
                                    // The session start time is converted by
                                    // MediaUtil.toPlaybackTime before the listener is told that
                                    // playback started, together with the track timings.
                                    client.playbackListener.onPlaybackStarted(MediaUtil.toPlaybackTime(sessionTiming.startTime), timings)
                                    return
                                }
                                10 -> {
                                    val sessionValue = headers.get("Session")
                                    val transport = headers.get("Transport")
                                    // Method 10 responses must carry both Session and Transport;
                                    // if either is missing, the error is dispatched through the
                                    // catch below.
                                    if (sessionValue == null || transport == null) {
                                        throw MalformedMessageException.create("Missing mandatory session or transport header", null)
                                    }
                                    val session = RtspMessages.parseSessionHeader(sessionValue)
                                    // The client must not be in state -1, and it moves to state 1.
                                    Checks.checkState(client.state != -1)
                                    client.state = 1

                                    client.sessionId = session.sessionId as String
                                    // The session id and timeout are stored before
                                    // continueSetup(), so it runs with them already set. The
                                    // timeout later sets the keep-alive delay.
                                    client.sessionTimeoutMs = session.timeoutMs.toLong()
                                    client.continueSetup()
                                    return
                                }
                                else -> throw IllegalStateException()
                            }
                        } catch (e: MalformedMessageException) {
                            // Parsing failures raised while handling a response end the exchange
                            // as a StreamException sent through dispatchError rather than escaping
                            // run().
                            RtspClient.dispatchError(client, StreamException(e))
                        } catch (e: IllegalArgumentException) { // from parsing ints
                            RtspClient.dispatchError(client, StreamException(e))
                        }
                    }
                } else { // This is a request
                    // The request line, headers and body are parsed and checked for shape, but
                    // only the CSeq feeds the reply.
                    val matcher = RtspMessages.REQUEST_LINE.matcher(strings[0])
                    Checks.checkArgument(matcher.matches())
                    RtspMessages.parseMethod(matcher.group(1)!!)
                    Uri.parse(matcher.group(2)!!)

                    val k = strings.indexOf("")
                    Checks.checkArgument(k > 0)
                    val headersBuilder = HeadersBuilder(15)
                    headersBuilder.addAll(strings.subList(1, k))
                    val headers = RtspHeaders(headersBuilder)
                    val joiner = LineJoiner(RtspMessages.LINE_SEPARATOR)
                    joiner.join(strings.subList(k + 1, strings.size))
                    val cseq = headers.get("CSeq")!!.toInt()

                    // requests from the server are always answered with 405
                    val owner = messageSender.data as RtspClient
                    // The reply headers carry the client's user agent, current session id and the
                    // request's CSeq.
                    val responseHeadersBuilder = HeadersBuilder(owner.userAgent, owner.sessionId, cseq)
                    val response = RtspExchange(405, RtspHeaders(responseHeadersBuilder), "")
                    val responseHeaders = response.headers as RtspHeaders
                    Checks.checkArgument(responseHeaders.get("CSeq") != null)
                    val lineBuilder = FrozenList.builderWithExpectedSize<String>(4)
                    val code = response.code
                    // The response code is always 405 here, so the reason is "Method Not Allowed".
                    // A code missing from this table would throw IllegalArgumentException.
                    val reason = when (code) {
                        200 -> "OK"
                        461 -> "Unsupported Transport"
                        500 -> "Internal Server Error"
                        505 -> "RTSP Version Not Supported"
                        301 -> "Move Permanently"
                        302 -> "Move Temporarily"
                        400 -> "Bad Request"
                        401 -> "Unauthorized"
                        404 -> "Not Found"
                        405 -> "Method Not Allowed"
                        454 -> "Session Not Found"
                        455 -> "Method Not Valid In This State"
                        456 -> "Header Field Not Valid"
                        457 -> "Invalid Range"
                        else -> throw IllegalArgumentException()
                    }
                    // The reply is the status line, one "name: value" line per header value (a
                    // CSeq of 5 gives "CSeq: 5", formatted with Locale.US), an empty line, and the
                    // empty body.
                    lineBuilder.add("RTSP/1.0 " + code + " " + reason)
                    val fieldValues = responseHeaders.values
                    val iterator = fieldValues.backingMap.keys.frozenIterator()
                    while (iterator.hasNext()) {
                        val name = iterator.next() as String
                        val valuesForName = fieldValues.get(name)
                        for (i in 0 until valuesForName.size) {
                            lineBuilder.add(String.format(Locale.US, "%s: %s", name, valuesForName[i]))
                        }
                    }
                    lineBuilder.add("")
                    lineBuilder.add(response.data as String)
                    val lines = lineBuilder.build()
                    owner.channel.send(lines)
                    // The sender's counter only grows: a counter of 3 and a CSeq of 7 give 8,
                    // while a counter of 9 stays 9.
                    messageSender.code = Math.max(messageSender.code, cseq + 1)
                }
                return
            }
            8 -> {
                // Kind 8 reports a write failure to the channel's listener only while the channel
                // is open, and only if a listener is set. The exception is not rethrown.
                val writer = this.target as MessageWriter
                try {
                    (writer.output as OutputStream).write(this.argument as ByteArray)
                } catch (e: Exception) {
                    // A write failure on an open channel goes to its listener.
                    val bool = (writer.channel as MessageChannel).closed
                    if (!bool) {
                        val listener = (writer.channel as MessageChannel).listener
                        listener?.onSendingFailed(e)
                    }
                }
                return
            }
            9 -> {

                // Kind 9 forwards the unread message count. A null notification sends a null count
                // under "count".
                val flutter_channel = target as FeedbackBridge
                val channel = flutter_channel.channel

                val messageCenterNotification = argument as MessageCenterNotification?
                val int = messageCenterNotification?.unreadMessageCount

                channel.invokeMethod("onUnreadMessageCountChanged", mapOf(Pair2("count", int)), null)
                return
            }
            10 -> {

                val flutter_channel = target as FeedbackBridge
                val channel = flutter_channel.channel

                // Kind 10 sends the failure reason's toString() as errorMessage.
                val authenticationFailedReason = argument as AuthenticationFailedReason
                val errorMessage = authenticationFailedReason.toString()

                channel.invokeMethod(
                    "onAuthenticationFailed",
                    mapOf(Pair2("errorMessage", errorMessage)),
                    null
                )
                return
            }
            11 -> {
                // Kind 11 sets the delegate once: a second call finds it already set and throws.
                // The pending handler is taken and cleared under the provider's lock, then called
                // outside it, and !! throws if no handler was pending.
                val deferred = target as DeferredProvider
                val provider = argument as Provider<*>

                if (deferred.delegate !== DeferredProvider.NOT_PROVIDED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler = synchronized(deferred) {
                    val current = deferred.handler
                    deferred.handler = null
                    deferred.delegate = provider
                    current
                }
                handler!!.handle(provider)
                return
            }
            12 -> {
                val providerSet = target as ProviderSet
                val provider = argument as Provider<*>

                // Kind 12: until values exists, the provider is queued unresolved; after that it
                // is resolved at once with get(). Both paths hold providerSet's monitor.
                synchronized(providerSet) {
                    val values = providerSet.values
                    if (values == null) {
                        providerSet.pendingProviders.add(provider)
                    } else {
                        values.add(provider.get())
                    }
                }
                return
            }
            13 -> {
                val entry = target as Map.Entry<*, *>
                // Kind 13 passes the event to the handler held as the entry's key; the entry's
                // value is not used.
                val handler = entry.key as EventHandler
                val event = argument as Event
                handler.handle(event)
                return
            }
            14 -> {
                val config = target as ThreadConfig
                // Kind 14 applies the priority and the optional StrictMode policy to the current
                // thread before running the wrapped task. Both settings stay on the thread
                // afterwards.
                android.os.Process.setThreadPriority(config.priority)
                val policy = config.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (argument as Runnable).run()
                return
            }
            15 -> {
                // Kind 15 completes the work's future with the callable's value, or with the
                // Exception it throws.
                val callable = target as Callable<*>
                val work = argument as ScheduledWork<*>
                val future: ResultFuture<Any?> = work.future as CallableFuture<Any?>
                try {
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
                return
            }
            16 -> {
                val owner = target as BatchOwner
                val batch = argument as ArrayList<*>
                // Kind 16 hands the whole batch list to the owner's receiver.
                owner.receiver.deliver(batch)
                return
            }
            17 -> {
                val runnable = target as Runnable
                val executor = argument as SerialExecutor
                // Kind 17 runs the task, and the finally block schedules the executor's next task
                // even when this one throws, so the serial queue keeps moving.
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
                return
            }
            18 -> {
                val consumer = target as ValueConsumer
                // Kind 18 passes the argument to the consumer as is, including null.
                consumer.accept(argument)
                return
            }
            19 -> {
                val session = target as PlaybackSession
                // Kind 19 delivers the session event to the playback session.
                session.onSessionEvent(argument as SessionEvent)
                return
            }
            20 -> {
                val callbackSet = target as CaptureCallbacks
                // Kind 20 gives every registered listener the same capture result, in the hash
                // set's iteration order, which is not fixed.
                val takePhotoEx = HashSet<CaptureListener>()
                val ic_plus = callbackSet.callbacks as HashSet<CaptureListener>
                val iterator = ic_plus.iterator()
                while (iterator.hasNext()) {
                    iterator.next().onCaptureResult(argument as TotalCaptureResult)
                }

                if (takePhotoEx.isNotEmpty()) {
                    ic_plus.removeAll(takePhotoEx)
                }
            }
            21 -> {
                val surface = target as Surface
                val surfaceTexture = argument as SurfaceTexture
                // Kind 21 releases the surface first and then its texture.
                surface.release()
                surfaceTexture.release()
            }
            22 -> {
                val callback = target as CredentialCallback
                val exception = argument as Exception

                // Kinds 22 and 23 pass the callback together with the exception, or the reference,
                // to static helpers on the credential provider.
                CredentialProviderPlayServicesImpl.`$r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I`(callback, exception)
            }
            23 -> {
                val callback = target as CredentialCallback
                val ref = argument as u_2<*>

                CredentialProviderPlayServicesImpl.`$r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o`(callback, ref)
            }
            24 -> {
                val callback = target as CredentialCallback
                // Kind 24 hands the argument to onError without a cast.
                callback.onError(argument)
            }
            25 -> {
                val callback = target as CredentialCallback
                val response = argument as CredentialResponse
                callback.onResult(response)
            }
            26 -> {
                val controller = target as SignInController
                val failure = argument as CredentialFailure
                // Kinds 26 to 28 fetch the controller's callback at run time. Kind 28 passes the
                // reference's element, which may be null.
                controller.callback().onError(failure)
            }
            27 -> {
                val controller = target as SignInController
                val response = argument as CredentialResponse
                controller.callback().onResult(response)
            }
            28 -> {
                val controller = target as SignInController

                val ref = argument as u_2<*>
                controller.callback().onError(ref.element)
            }
            else -> {
                // Any kind outside 0 to 28, including negative values, stores false in the flag
                // store under the argument used as the key.
                val flagStore = target as FlagStore
                val value = false
                flagStore.put(argument as String, value)
            }
        }
    }
}
