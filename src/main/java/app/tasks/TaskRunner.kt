/*
 * Wraps many unrelated background jobs in one Runnable. Each job is selected by a numeric kind
 * plus up to three untyped values. run() switches on taskType, casts object, firstArg and
 * secondArg to the types that kind expects, and carries the job out. Many kinds hand their outcome
 * back through a TaskCompletionSource, ResultCompleter or callback rather than throwing. The
 * fields are set once by a constructor and never change. A value of the wrong type only fails,
 * with ClassCastException, when run() reaches its cast, not at construction.
 */
package app.tasks

import adapter.CameraKey
import analyticsplugin.AnalyticsPlugin
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.media.AudioTrack
import android.os.Handler
import android.os.Trace
import android.util.Log
import android.view.Display
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.SpecialEffectsOperation
import androidx.fragment.app.FragmentTransitions
import androidx.fragment.app.FragmentTransitionImpl
import androidx.work.impl.WorkDatabase
import app.appcore.AppInstance
import app.lorreza.vps.ARCameraView as ArViewController
import audio.AudioReleaseState
import authplugin.AppRef
import authplugin.ResultCallback
import authutil.AuthUsers
import capture.SessionCallbackWrapper
import io.flutter.plugin.common.BinaryMessenger as MessageSender
import com.google.common.collect.ImmutableList as FrozenList
import com.google.common.collect.ImmutableList.Builder as FrozenListBuilder
import com.google.android.gms.internal.measurement.l3_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.ar.core.Pose
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.mapbox.common.LifecycleMonitorAndroid
import com.mapbox.common.LifecycleMonitoringState
import com.mapbox.common.TileRegionEstimateProgress
import com.mapbox.common.TileRegionLoadProgress
import com.mapbox.maps.StylePackLoadProgress
import com.mapbox.maps.mapbox_maps.offline.OfflineController
import com.mapbox.maps.mapbox_maps.offline.TileStoreController
import common.CommonUtils
import coreplugin.AppMessage
import coreplugin.CorePlugin
import crashplugin.CrashPlugin
import emoji.ExecutorLoadCallback
import emoji.FontMetadataLoader
import emoji.MetadataLoader
import emojicallback.LoadCallback
import emojisetup.FontLoaderTask
import kotlin.jvm.functions.Function0 as Thunk
import futures.FutureHandle
import futures.ResultCompleter
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import java.util.AbstractMap
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Lambda as l_2
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import links.IntentHandler
import maps.SmallMap
import media.AudioSinkListener
import media.CompatibilityId
import media.RestrictedInfo
import messagingplugin.MessagingPlugin
import playback.PeriodQueueTracker
import player.ListenerTask
import player.PlaybackCollector
import provider.CameraProviderImpl
import providerfuture.ProviderFuture
import selection.SelectionHost
import selection.SelectionItem
import selection.SelectionState
import selector.LensSelector
import io.flutter.plugin.common.BasicMessageChannel as MessageChannel
import shared.ProcessorLauncher
import shared.TokenParser
import androidx.work.WorkerParameters.RuntimeExtras as WorkExtras
import source.PeriodId
import androidx.room.RoomSQLiteQuery as BoundQuery
import support.Strings
import text.Messages
import timeline.TimelinePeriod
import tokens.TokenResult
import tracing.TraceNames
import webview.InstanceManager
import webview.ReplyHandler
import webview.WebViewClientProxy
import work.StartToken
import work.WorkDoneListener
import androidx.work.impl.WorkManagerImpl as WorkManagerCore
import work.WorkProcessor
import work.WorkTask
import workcore.WorkCancel
import androidx.work.Logger as WorkLogger
import androidx.work.impl.model.generationalId

/**
 * Each instance is built on one thread and executed later by whatever executor or handler receives
 * it. The three value slots mean different things for every taskType, so the constructor that
 * fills them and the branch in run() that reads them must agree on the order.
 */
class TaskRunner : Runnable {
    /**
     * Selects the branch in run(). Values 0 to 26 have bodies; any other value reaches the
     * throwing default.
     */
    @JvmField
    val taskType: Int

    @JvmField
    val firstArg: Any?

    @JvmField
    val secondArg: Any?

    @JvmField
    val `object`: Any?

    constructor(
        `object`: Any?,
        arg1: Any?,
        arg2: Any?,
        type: Int,
    ) {
        // The general constructor stores its arguments without checks, so a caller may pass any
        // kind with any mix of values, including nulls.
        this.taskType = type
        this.`object` = `object`
        this.firstArg = arg1
        this.secondArg = arg2
    }

    /**
     * Builds the work-finished task handled by kind 11. The slots do not follow the parameter
     * order: the task goes to firstArg and the handle to secondArg, which is where branch 11 reads
     * them.
     */
    constructor(
        processor: WorkProcessor,
        handle: FutureHandle,
        task: WorkTask,
    ) {
        this.taskType = 11
        this.`object` = processor
        // The handle is stored second and the task first; swapping these would make branch 11 fail
        // its casts.
        this.secondArg = handle
        this.firstArg = task
    }

    /**
     * Builds kind 10, which runs the block only while the shared cancel flag is still false and
     * reports the outcome to the completer.
     */
    constructor(
        cancelled: AtomicBoolean,
        completer: ResultCompleter<*>,
        block: Thunk<*>,
    ) {
        this.taskType = 10
        this.`object` = cancelled
        this.firstArg = completer
        // The cast needs the block to be a Kotlin lambda class instance; any other Function0
        // implementation throws ClassCastException here, at construction.
        this.secondArg = block as l_2<*>
    }

    /**
     * Used by kind 23. The slots hold the track, the handler of the thread that gets the
     * completion notice, and a listener that may be null.
     */
    private fun releaseAudioTrack() {
        val audioTrack = this.`object` as AudioTrack
        val handler = this.firstArg as Handler
        val listener = this.secondArg as AudioSinkListener?
        try {
            // Flushing before release drops any queued audio so it is not played. Release then
            // frees the native track; after release the track must not be used again.
            audioTrack.flush()
            audioTrack.release()
        } finally {
            // This runs in finally, so the listener is still notified if flush or release throws.
            // Posting is skipped once the handler's thread has died, because nothing would run the
            // posted task.
            if (handler.looper.thread.isAlive) {
                handler.post(ListenerTask(listener, 3))
            }
            // The shared release executor is shut down once the last pending release finishes.
            synchronized(AudioReleaseState.lock) {
                // Worked count: with two releases pending, the first finish takes the count from 2
                // to 1 and keeps the executor. The second takes it to 0, shuts the executor down
                // and clears the reference, so a later release must create a fresh one.
                if (--AudioReleaseState.pendingCount == 0) {
                    val executor: ExecutorService? = AudioReleaseState.executor
                    executor!!.shutdown()
                    AudioReleaseState.executor = null
                }
            }
        }
    }

    /**
     * Every branch reads only its own slot types. Where a branch has a completion source, errors
     * are routed into it. Otherwise exceptions from casts or callees leave run() and reach the
     * executor that called it.
     */
    public override fun run() {
        when (this.taskType) {
            0 -> {
                // The log line is emitted before removal. The handle removed from the monitor's
                // list is the value in secondArg, not the listener that was logged.
                val monitor = this.`object` as RequestMonitor
                Log.d(
                    "RequestMonitor",
                    "RequestListener " + (this.firstArg as RequestListener?) + " done " + monitor
                )
                (monitor.listeners as MutableList<Any?>).remove(this.secondArg as FutureHandle?)
            }

            // The executor passed in is given to the metadata loader before loading starts, so the
            // load and its callback run on that pool.
            1 -> {
                val fontLoader = this.`object` as FontLoaderTask
                val callback = this.firstArg as LoadCallback
                val executor = this.secondArg as ThreadPoolExecutor
                try {
                    // A null font config means no provider is available, and it is turned into an
                    // exception. The catch below then reports it like any other failure.
                    val config = CommonUtils.createFontConfig(fontLoader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = config.loader as FontMetadataLoader
                    // The executor is assigned under the loader's own lock, so any code that reads
                    // it under the same lock sees the new value before load() is called.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    (config.loader as MetadataLoader).load(ExecutorLoadCallback(callback, executor))
                } catch (e: Throwable) {
                    // On failure the callback hears of it first and the pool is then shut down. On
                    // success the pool stays open, because the load still uses it.
                    callback.onFailed(e)
                    executor.shutdown()
                }
            }

            2 -> {
                val plugin = this.`object` as AnalyticsPlugin
                val value = this.firstArg as String?
                val completion = this.secondArg as TaskCompletionSource<Any?>
                // Any exception from the analytics call is passed to the completion source instead
                // of escaping run(), so the caller's task always finishes.
                try {
                    val analytics: FirebaseAnalytics = plugin.analytics
                    val client: z3_2 = analytics.a
                    client.b(l3_2(client, value, 0))
                    completion.setResult(null)
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }

            3 -> {
                // Kind 3 fetches the current user's ID token. It blocks until the token task ends
                // and then reports to the plugin callback.
                val forceRefresh = this.secondArg as Boolean?
                val user = AuthUsers.currentUser(this.`object` as AppRef?)
                val callback = this.firstArg as ResultCallback<Any?>
                // Without a signed-in user, no token request is made and the callback gets the
                // no-user error at once.
                if (user == null) {
                    callback.error(com.bumptech.glide.e_2.noUser())
                } else {
                    try {
                        // A null forceRefresh throws NullPointerException here. The catch below
                        // turns that into a callback error, like any token failure.
                        val booleanValue: Boolean = forceRefresh!!
                        // Tasks.await blocks this thread until the auth task finishes and rethrows
                        // its failure wrapped in an exception. That is why this branch must run
                        // off the main thread.
                        callback.success(
                            TokenParser.parseToken(
                                Tasks.await(
                                    FirebaseAuth.getInstance(AppInstance.forName(user.appName))
                                        .k(user, booleanValue)
                                ) as TokenResult
                            )
                        )
                    } catch (e: Exception) {
                        // Every failure from awaiting or parsing is converted before it reaches
                        // the callback, so the callback never gets a raw exception.
                        callback.error(com.bumptech.glide.e_2.parserExceptionToFlutter(e))
                    }
                }
            }

            // Kind 4 builds the app description message. The target object is only touched, via
            // javaClass, which throws NullPointerException if it is null. CorePlugin.cache is read
            // into a local that is not used afterwards.
            4 -> {
                val app = this.firstArg as AppInstance
                val completion = this.secondArg as TaskCompletionSource<Any?>
                val cache = CorePlugin.cache
                (this.`object` as CorePlugin).javaClass
                try {
                    // The deleted check is repeated before each read of app state. Reading a
                    // deleted app throws, and the exception lands in completion.setException.
                    app.checkNotDeleted()
                    val name = app.name
                    app.checkNotDeleted()
                    val options = CorePlugin.toOptionsMessage(app.options)
                    val dataCollectionEnabled = app.isDataCollectionEnabled()
                    // The await blocks until every registered plugin has supplied its constants
                    // for this app.
                    val map = Tasks.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app))
                    val message = AppMessage()
                    // The null checks come after the blocking work. A null name or a null
                    // constants map still fails the completion, with an IllegalStateException,
                    // instead of producing a partial message.
                    if (name == null) {
                        throw IllegalStateException("Nonnull field \"name\" is null.")
                    }
                    message.name = name
                    message.options = options
                    message.dataCollectionEnabled = dataCollectionEnabled
                    if (map == null) {
                        throw IllegalStateException("Nonnull field \"pluginConstants\" is null.")
                    }
                    message.pluginConstants = map
                    completion.setResult(message)
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }

            // Kind 5 reports crash-collection state. A null app throws at the !! below and is
            // delivered to the completion as an exception.
            5 -> {
                val completion = this.firstArg as TaskCompletionSource<Any?>
                val app = this.secondArg as AppInstance?
                val plugin = this.`object` as CrashPlugin?
                try {
                    val map: AbstractMap<String, Any?> = SmallMap(0)
                    app!!.checkNotDeleted()
                    // Only the app named "[DEFAULT]" gets the flag, and it is always read from the
                    // default instance. Any other app completes with an empty map.
                    if (app.name.equals("[DEFAULT]")) {
                        map.put(
                            "isCrashlyticsCollectionEnabled",
                            CrashPlugin.isCollectionEnabled(plugin, AppInstance.getDefault())
                        )
                    }
                    completion.setResult(map)
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }

            // Kind 6 changes crash collection for the default Crashlytics instance. It then
            // returns the resulting flag, read back from the default app, in a one-entry map.
            6 -> {
                val arguments = this.firstArg as Map<*, *>?
                val completion = this.secondArg as TaskCompletionSource<Any?>
                val plugin = this.`object` as CrashPlugin
                try {
                    val enabledValue: Any? = arguments!!["enabled"]
                    // A missing "enabled" argument throws NullPointerException here. The value is
                    // also null when the argument map itself is null, which fails one line
                    // earlier. Either way the error goes to the completion, and the setting is not
                    // changed.
                    Objects.requireNonNull(enabledValue)
                    val enabled = enabledValue as Boolean?
                    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
                    val map: AbstractMap<String, Any?> = SmallMap(0)
                    map.put(
                        "isCrashlyticsCollectionEnabled",
                        CrashPlugin.isCollectionEnabled(plugin, AppInstance.getDefault())
                    )
                    completion.setResult(map)
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }

            // Kind 7 works out how many degrees the back camera image must turn to match the
            // display. It then selects the matching rotation pose. It runs no completion or
            // callback.
            7 -> {
                val providerFuture = this.`object` as ProviderFuture
                val arController = this.firstArg as ArViewController?
                val display = this.secondArg as Display
                // get() blocks until the camera provider future is done and rethrows its failure,
                // so this branch must not run on a thread the future waits for.
                val provider = providerFuture.get() as CameraProviderImpl
                val cameraSelector = LensSelector.DEFAULT_BACK_CAMERA
                // The trace section is closed in finally, so an exception during camera lookup
                // still leaves the begin and end calls paired.
                Trace.beginSection(TraceNames.sectionName("CX:getCameraInfo"))
                val restrictedInfo = try {
                    val runtime = provider.cameraX!!
                    val cameraInfoInternal = cameraSelector.select(runtime.repository.cameras()).info
                    val cameraSetup = CameraProviderImpl.configFor(provider, cameraSelector)
                    val cameraId = cameraInfoInternal.cameraId
                    val compatibilityId = cameraSetup.compatibilityId as CompatibilityId
                    val key = CameraKey(cameraId, compatibilityId)
                    // The info map is a cache keyed by camera id and compatibility id. The first
                    // lookup for a key builds and stores a RestrictedInfo, and later lookups reuse
                    // it. The lock keeps two threads from storing different objects for one key.
                    val info = synchronized(provider.lock) {
                        var found = provider.infoMap.get(key)
                        if (found == null) {
                            found = RestrictedInfo(cameraInfoInternal, cameraSetup)
                            provider.infoMap.put(key, found)
                        }
                        found
                    }
                    info as RestrictedInfo
                } finally {
                    Trace.endSection()
                }
                val rotation = display.rotation
                val cameraInfo = restrictedInfo.cameraInfo
                val sensorRotationDegrees =
                    cameraInfo.characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) as Int

                // Only the four Surface constants are accepted. Any other rotation value throws,
                // and nothing is caught here, so the exception leaves run().
                val destRotationDegrees: Int = when (rotation) {
                    Surface.ROTATION_0 -> 0
                    Surface.ROTATION_90 -> 90
                    Surface.ROTATION_180 -> 180
                    Surface.ROTATION_270 -> 270
                    else -> throw IllegalArgumentException(
                        Messages.withNumber(rotation, "Unsupported surface rotation: ")
                    )
                }
                // The formula applied depends on whether lensFacing() returns 1.
                val isOppositeFacing = 1 == cameraInfo.lensFacing()

                val metaRotation: Int
                if (isOppositeFacing) {
                    // Worked example: sensor 90 and display 270 give (90 - 270 + 360) % 360 = 180.
                    // Adding 360 keeps the left side non-negative before the modulo.
                    metaRotation = (sensorRotationDegrees - destRotationDegrees + 360) % 360
                } else {
                    // Worked example: sensor 270 and display 90 give (270 + 90) % 360 = 0.
                    metaRotation = (sensorRotationDegrees + destRotationDegrees) % 360
                }

                // The message is built only when the log level check passes, so string building is
                // skipped when debug logging is off.
                if (CommonUtils.isLogLevelEnabled(2, CommonUtils.tagFor("CameraOrientationUtil"))) {
                    CommonUtils.logDebug(
                        "CameraOrientationUtil",
                        Strings.buildMessage(
                            destRotationDegrees,
                            "getRelativeImageRotation: destRotationDegrees=",
                            ", sourceRotationDegrees=",
                            sensorRotationDegrees,
                            ", isOppositeFacing="
                        ).append(isOppositeFacing).append(", result=").append(metaRotation).toString()
                    )
                }

                arController!!.javaClass

                // The pose is computed but not used further.
                val rotationPose: Pose = when (metaRotation) {
                    0 -> Pose.IDENTITY

                    // A quaternion (0, 0, sin(a/2), cos(a/2)) rotates by a around the z axis. So
                    // PI/4 here gives 90 degrees, PI/2 below gives 180, and -PI/4 gives -90, which
                    // is 270.
                    90 -> Pose.makeRotation(
                        0f,
                        0f,
                        sin(PI / 4).toFloat(),
                        cos(PI / 4).toFloat()
                    )

                    180 -> Pose.makeRotation(
                        0f,
                        0f,
                        sin(PI / 2).toFloat(),
                        cos(PI / 2).toFloat()
                    )

                    270 -> Pose.makeRotation(
                        0f,
                        0f,
                        sin(-PI / 4).toFloat(),
                        cos(-PI / 4).toFloat()
                    )

                    else -> throw IllegalArgumentException(
                        Messages.withNumber(metaRotation, "Unsupported rotation: ")
                    )
                }
            }

            // Kind 8 sets messaging auto-init from the "enabled" argument and completes with the
            // resulting flag under "isAutoInitEnabled". A missing or non-Boolean value throws and
            // fails the completion instead.
            8 -> {
                val arguments = this.firstArg as Map<*, *>?
                val completion = this.secondArg as TaskCompletionSource<Any?>
                (this.`object` as MessagingPlugin).javaClass
                try {
                    val messaging = FirebaseMessaging.c()
                    val enabledValue: Any? = arguments!!["enabled"]
                    Objects.requireNonNull(enabledValue)
                    messaging.i(enabledValue as Boolean)
                    val map: AbstractMap<String, Any?> = SmallMap(0)
                    map.put("isAutoInitEnabled", messaging.e.b())
                    completion.setResult(map)
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }

            // Kind 9 matches kind 10, but the block is stored as a plain Function0. The cancel
            // flag is read once before the call. When it is already true, the completer is never
            // completed or failed, so whoever waits on it must rely on the cancellation to end the
            // wait.
            9 -> {
                val completer = this.firstArg as ResultCompleter<Any?>
                val block = this.secondArg as Thunk<*>?
                if (!(this.`object` as AtomicBoolean).get()) {
                    try {
                        completer.complete(block!!.invoke())
                    } catch (e: Throwable) {
                        completer.fail(e)
                    }
                }
            }

            // Catching Throwable also routes Errors thrown by the lambda into the completer, so
            // they are not lost on the executor thread.
            10 -> {
                val completer = this.firstArg as ResultCompleter<Any?>
                val lambda = this.secondArg as l_2<*>?
                if (!(this.`object` as AtomicBoolean).get()) {
                    try {
                        completer.complete((lambda as Thunk<*>).invoke())
                    } catch (e: Throwable) {
                        completer.fail(e)
                    }
                }
            }

            // Kind 11 runs once a worker's future is done. It drops the worker from the processor
            // and tells every listener whether the work should be rescheduled.
            11 -> {
                val processor = this.`object` as WorkProcessor
                val handle = this.secondArg as FutureHandle
                val task = this.firstArg as WorkTask?
                // Rescheduling stays requested when the result cannot be read.
                var needsReschedule = true
                try {
                    // The future is already complete when this task runs, so get() returns at
                    // once. A true result keeps rescheduling requested, and false clears it.
                    needsReschedule = handle.future.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }

                // Removal and listener calls happen together under the processor lock. Other code
                // holding that lock therefore never sees the worker removed before its listeners
                // have been told.
                synchronized(processor.lock) {
                    val generationalId = task!!.workSpec.generationalId()
                    val workSpecId = generationalId.workSpecId

                    // The identity check removes the entry only when it still maps to this task. A
                    // newer worker registered under the same id is left in place.
                    if (processor.findWorker(workSpecId) === task) {
                        processor.removeWorker(workSpecId)
                    }

                    WorkLogger.get().debug(
                        WorkProcessor.TAG,
                        WorkProcessor::class.java.simpleName +
                            " " + workSpecId + " executed; reschedule = " + needsReschedule
                    )

                    // Listeners run while the lock is held, so a listener that waits for another
                    // thread needing that lock would block.
                    for (listener in processor.listeners as ArrayList<WorkDoneListener>) {
                        listener.onDone(generationalId, needsReschedule)
                    }
                }
            }

            // Kind 12 starts work on the launcher's processor with the given token and runtime
            // extras; both may be null as far as these casts go.
            12 -> {
                ((this.`object` as ProcessorLauncher).processor as WorkProcessor)
                    .startWork(this.firstArg as StartToken?, this.secondArg as WorkExtras?)
            }

            // Kind 13 finishes an animated view removal in a fragment container.
            13 -> {
                val container = this.`object` as ViewGroup
                val effect = this.secondArg as androidx.fragment.app.SpecialEffectsInfo
                // The view transition is ended first, so the container actually detaches the view
                // before the controller is told the effect is complete.
                container.endViewTransition(this.firstArg as View?)
                effect.operation.controller.completeSpecialEffect(effect)
            }

            14 -> {
                val transitionInfo = this.secondArg as androidx.fragment.app.TransitionInfo
                val inFragment = (this.`object` as SpecialEffectsOperation).fragment
                val outFragment = (this.firstArg as SpecialEffectsOperation).fragment
                val transitionImpl: FragmentTransitionImpl? = FragmentTransitions.PLATFORM_IMPL
                if (transitionInfo.isPop) {
                    outFragment.enterTransitionCallback
                } else {
                    inFragment.enterTransitionCallback
                }
            }

            // Kinds 15 to 18 only cast their three slots to nullable types and pass them unchanged
            // to a static method of the named class.
            15 -> LifecycleMonitorAndroid.c(
                this.`object` as Map.Entry<*, *>?,
                this.firstArg as LifecycleMonitoringState?,
                this.secondArg as String?
            )

            16 -> {
                val progress = this.secondArg as StylePackLoadProgress?
                OfflineController.q(this.`object` as OfflineController?, this.firstArg as String?, progress)
            }

            17 -> {
                val progress = this.secondArg as TileRegionLoadProgress?
                TileStoreController.t(this.`object` as TileStoreController?, this.firstArg as String?, progress)
            }

            18 -> {
                val progress = this.secondArg as TileRegionEstimateProgress?
                TileStoreController.u(this.`object` as TileStoreController?, this.firstArg as String?, progress)
            }

            // Kinds 19 and 20 forward a WebView client callback to Dart over a message channel.
            // They only send when the client object is registered in the instance manager.
            19 -> {
                val reply = com.mapbox.maps.mapbox_maps.offline.g_2(7)
                val client = this.`object` as WebViewClientProxy
                val registrar = client.registrar
                val view = this.firstArg as WebView
                val request = this.secondArg as ClientCertRequest
                val api = registrar.api
                // An unregistered client means Dart has no matching object. Nothing is sent; the
                // missing-instance strings are passed to c_2.u instead.
                if (!(api.instanceManager as InstanceManager).containsInstance(client)) {
                    com.mapbox.maps.mapbox_maps.annotation.c_2.u(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val codec = api.codec()
                    // A new channel is made for each call on the named channel string. The message
                    // is a list ordered as client, view, request, which the receiving side must
                    // decode in the same order.
                    MessageChannel(
                        api.messenger as MessageSender,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest",
                        codec,
                        null
                    ).send(listOf(client, view, request), ReplyHandler(reply, 20))
                }
            }

            // Same flow as kind 19, but for the requestLoading callback, with a WebResourceRequest
            // as the third list element.
            20 -> {
                val reply = com.mapbox.maps.mapbox_maps.offline.g_2(7)
                val client = this.`object` as WebViewClientProxy
                val registrar = client.registrar
                val webView = this.firstArg as WebView
                val request = this.secondArg as WebResourceRequest
                val api = registrar.api
                if (!(api.instanceManager as InstanceManager).containsInstance(client)) {
                    com.mapbox.maps.mapbox_maps.annotation.c_2.u(
                        "missing-instance-error",
                        "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val codec = api.codec()
                    MessageChannel(
                        api.messenger as MessageSender,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading",
                        codec,
                        null
                    ).send(listOf(client, webView, request), ReplyHandler(reply, 21))
                }
            }

            // Kind 21 installs a new queue of media periods in the tracker and brings its
            // timelines up to date with the player.
            21 -> {
                val collector = this.`object` as PlaybackCollector
                val periods = (this.firstArg as FrozenListBuilder<*>).build()
                val analytics = collector.analytics
                val player = analytics.player
                val tracker = analytics.queueTracker
                // The built list is copied, so later changes to the builder do not reach the
                // tracker.
                tracker.queue = FrozenList.copyOf(periods)
                // With an empty queue, the playing and reading periods keep their earlier values
                // instead of being cleared.
                if (!periods.isEmpty()) {
                    tracker.playingPeriod = periods[0] as PeriodId?
                    tracker.readingPeriod = this.secondArg as PeriodId
                }
                // The current period is derived only when none is set. It comes from the player,
                // the new queue, the playing period and the tracker's stored period.
                if (tracker.currentPeriod as PeriodId? == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        player,
                        tracker.queue as FrozenList<*>?,
                        tracker.playingPeriod as PeriodId?,
                        tracker.period as TimelinePeriod?
                    )
                }
                // Timelines are refreshed last, after the queue and periods have been set.
                tracker.updateTimelines(player.currentTimeline())
            }

            // Kind 22 finds every work spec linked to the name in firstArg whose state is outside
            // the listed set, and cancels each one on the work manager.
            22 -> {
                val specQueries = this.`object` as WorkDatabase
                // The query has one parameter, the work name, bound at position 1 below.
                val query = BoundQuery.acquire(
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)",
                    1
                )
                query.bindString(1, this.firstArg as String)
                val database = specQueries
                // This throws if the thread is inside a suspending Room transaction, where a
                // blocking query is not allowed.
                database.assertNotSuspendingTransaction()
                val cursor = androidx.room.util.query(database, query, false, null)
                val list = try {
                    // The cursor's row count sizes the list, so the ids keep the order the query
                    // returns them in.
                    val ids = ArrayList<String?>(cursor.count)
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getString(0))
                    }
                    ids
                } finally {
                    // Cursor and query are released in finally, so a failure while reading rows
                    // does not leak either one.
                    cursor.close()
                    query.release()
                }
                // Cancellation happens after the cursor is closed, so no cursor is open while each
                // work spec is cancelled.
                for (workSpecId in list) {
                    WorkCancel.cancelById(this.secondArg as WorkManagerCore?, workSpecId)
                }
            }

            // Kind 23 releases an audio track off the audio thread.
            23 -> releaseAudioTrack()

            // Kind 24 passes an intent, possibly null, to the handler and marks the completion
            // done.
            24 -> {
                val intent = this.firstArg as Intent?
                val completion = this.secondArg as TaskCompletionSource<Any?>
                val intentHandler = this.`object` as IntentHandler
                try {
                    intentHandler.handle(intent)
                } finally {
                    // The completion is set in finally, so waiters are released even when handling
                    // throws. That exception then still leaves run().
                    completion.setResult(null)
                }
            }

            // Kind 25 updates the label of a selection state and fills in one resolved entry.
            25 -> {
                val holder = (this.`object` as SelectionHost).holder
                val label = this.firstArg as String?
                val state = holder.value as SelectionState
                // The label is stored before the item is resolved, so it changes even when
                // resolution yields nothing.
                state.label = label
                val item = this.secondArg as SelectionItem
                val entry = item.resolve()
                val controller = state.controller
                // A null entry leaves the model and the dirty flag unchanged. A resolved one
                // replaces whatever entry sat at the item's index.
                if (entry != null) {
                    val model = controller.model
                    val index = item.index()
                    val entries = model.entries
                    val key: Int = index
                    entries.byIndex.put(key, entry)
                    controller.dirty = true
                }
                // Refresh runs whether or not an entry was stored.
                controller.refresh()
            }

            // Kind 26 forwards onSurfacePrepared for the given session and surface to the callback
            // held by the wrapper.
            26 -> (this.`object` as SessionCallbackWrapper).callback.onSurfacePrepared(
                this.firstArg as CameraCaptureSession,
                this.secondArg as Surface
            )

            // This task has no working body and always fails.
            else -> throw NullPointerException()
        }
    }
}
