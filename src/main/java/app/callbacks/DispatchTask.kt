/*
 * A single Runnable type stands in for many small callbacks: the integer kind picks which branch
 * of run casts target to a concrete type and acts on it. Most branches make one call on that
 * object. A few do more: they drain a queue, persist state that was marked dirty, reset a
 * bandwidth meter, recreate an activity, or load emoji font metadata. Locks in the branches are
 * taken on objects owned by the target, so the target's other users must lock on the same objects
 * for that guarding to hold. An instance is bound to one target and one kind, and it can be run
 * more than once.
 */
package app.callbacks

import activity.ActivityRecreator
import activity.RecreationCallbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.telephony.TelephonyManager
import android.text.TextUtils

import audio.AudioManagers
import audio.NoisyAudioReceiver

import bandwidth.NetworkTypeListener

import buffers.MapUtils

import io.flutter.plugin.common.MethodChannel

import com.mapbox.maps.NativeMapImpl
import com.mapbox.maps.renderer.FpsManager

import controls.StateCheck

import kotlinx.coroutines.Job

import crash.UserDataStore

import credentials.SelectorLaunchException

import dispatch.DeferredAction
import dispatch.PendingRunner

import emoji.FontMetadataLoader

import engine.EngineTask
import engine.FlutterLoaderState
import engine.PendingWork
import engine.VsyncRequest

import executors.ConcurrentExecutor

import futures.CancellableFuture
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer

import holders.ObjectHolder

import io.flutter.embedding.engine.FlutterJNI

import media.DispatchEvent
import media.HandlerWrapper
import media.NetworkTypeWatcher

import metadata.MetadataReader

import persistence.KeyValueMap
import persistence.MetadataStore

import player.PlayerImpl

import plugins.EngineBinding

import queue.QueuedTask

import replies.RemovalReply

import runnables.IndexedRunnable

import scene.SceneView

import io.flutter.plugin.common.BasicMessageChannel
import support.MetadataRepo

import tasks.QueuedRunner

import text.Strings

import toggles.ToggleState

import tracing.TraceNames

import typeface.TypefaceSupport

import app.platform.view.ModelView

import webview.IdentityWeakReference
import webview.InstanceManager
import webview.InstanceManagerApi

import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Nothing checks that target fits kind. A mismatched pair fails with a ClassCastException when run
 * is called, not when the task is built. Any kind outside 0 to 28 falls through to the audio
 * session branch.
 */
class DispatchTask(
    val target: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        // Each branch reads only target. The one exception is kind 7, which builds a fresh
        // DispatchTask to schedule itself again.
        when (kind) {
            0 -> (target as ChooserActorWiringDecorator)
                .resultCallback()
                .terminateFlow(
                    SelectorLaunchException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."),
                )

            // The mark on userId means "changed since the last write". Reading the value and
            // clearing the mark happen in one synchronized step, so two concurrent runs cannot
            // both write the same change. The write itself happens outside the lock.
            1 -> run {
                val state = target as UserDataStore
                val marker = state.userId as AtomicMarkableReference<String?>
                var key: String? = null
                var changed = true
                synchronized(marker) {
                    if (marker.isMarked) {
                        key = marker.reference
                        marker.set(key, false)
                    } else {
                        changed = false
                    }
                }
                if (changed) {
                    (state.store as MetadataStore).writeUserId(state.sessionId as String, key)
                }
            }

            // Clears the second reference first, then copies the map only if it is marked as
            // dirty. A run that finds no mark stops at the elvis return, and nothing is written.
            2 -> run {
                val state = target as ObjectHolder
                (state.second as AtomicReference<Any?>).set(null)
                var snapshot: Map<*, *>? = null
                synchronized(state) {
                    val atomicRef = state.first as AtomicMarkableReference<KeyValueMap>
                    if (atomicRef.isMarked) {
                        val captured = atomicRef.reference
                        // The entries are copied into a new HashMap while holding the map's own
                        // lock. Later changes to the live map therefore cannot reach the
                        // unmodifiable snapshot that is handed to writeKeyData.
                        synchronized(captured) {
                            val payload = captured.entries
                            snapshot = Collections.unmodifiableMap(HashMap(payload))
                        }
                        atomicRef.set(atomicRef.reference, false)
                    }
                }
                val copy = snapshot ?: return@run
                val dataStore = state.third as UserDataStore
                (dataStore.store as MetadataStore).writeKeyData(dataStore.sessionId as String, copy, state.extra)
            }

            3 -> {
                val re = target as EngineTask
                re.delegate.execute()
            }

            4 -> {
                val re = target as PendingWork
                re.pendingCount--
            }

            5 -> run {
                val callback = target as VsyncRequest
                callback.choreographer.postVsyncCallback(callback)
            }

            6 -> (target as MethodChannel.Result).notImplemented()

            // Runs at most one queued task per invocation. The compareAndSet on running makes sure
            // only one thread drains at a time; a caller that loses the race simply returns,
            // because the winner reschedules itself.
            7 -> run {
                val executor = target as ConcurrentExecutor
                val worker = executor.executor
                val tasks = executor.tasks
                val gate = executor.running
                if (!gate.compareAndSet(false, true)) {
                    return@run
                }
                try {
                    val next = tasks.poll() as Runnable?
                    next?.run()
                } finally {
                    // The gate is released in finally, so a task that throws cannot leave the
                    // executor stuck. If tasks remain, a new kind 7 task is submitted to the
                    // worker. Example: with three queued tasks, three separate executions each run
                    // one task.
                    gate.set(false)
                    if (!tasks.isEmpty()) {
                        worker.execute(DispatchTask(executor, 7))
                    }
                }
            }

            8 -> run {
                val bus = target as StateCheck
                if (bus.target.state != 4) {
                    return@run
                }
                bus.target.update(false)
            }

            9 -> (target as CancellableFuture).cancel(true)

            10 -> run {
                val java = target as EngineBinding
                val kotlin = java.loader as FlutterLoaderState
                (kotlin.flutterJni as FlutterJNI).prefetchDefaultFontManager()
            }

            11 -> (target as ScheduledFuture<*>).cancel(true)

            12 -> (target as Completer<Any?>).set(null)

            13 -> run {
                val client = target as ModelView
                client.channel.invokeMethod("onModelLoaded", true, null)
            }

            14 -> loadEmojiMetadata()

            15 -> run {
                val view = target as SceneView
                val renderer = view.renderer ?: return@run
                for (resource in renderer.resources) {
                    resource.dispose()
                }
                renderer.resources.clear()
            }

            16 -> run {
                val cont = target as Job?
                cont?.cancel(null)
            }

            // Runs the head task before removing it, and repeats until the list is empty. The loop
            // stops early as soon as active becomes non-null, which can happen inside a task's own
            // run.
            17 -> run {
                while (true) {
                    val pair = target as QueuedRunner
                    val queue = pair.pending
                    if (queue.isEmpty() || pair.active != null) {
                        return@run
                    }
                    val head = queue[0] as QueuedTask
                    head.action.run()
                    queue.removeAt(0)
                }
            }

            // Unregisters the receiver with the same Context that is stored next to it in the
            // holder.
            18 -> run {
                val infra = target as ObjectHolder
                val ctx = infra.first as Context
                ctx.unregisterReceiver(infra.second as NoisyAudioReceiver)
            }

            // Nothing happens unless the manager still reports the receiver as registered. This
            // matters when this task was already queued before the unregister in kind 18 ran.
            19 -> run {
                val controller = target as NoisyAudioReceiver
                if (!controller.manager.receiverRegistered) {
                    return@run
                }
                val host = controller.listener.player
                host.updatePlayWhenReady(3, false)
            }

            // ON_PAUSE is sent only when no activity is resumed. ON_STOP additionally needs zero
            // started activities and a pause already sent, so a stop is never dispatched without a
            // preceding pause.
            20 -> run {
                val owner = target as ProcessLifecycleOwner
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
            }

            // A finishing activity is left alone. On API 28 and above the plain recreate() is
            // used.
            21 -> run {
                val activity = target as Activity
                if (activity.isFinishing) {
                    return@run
                }
                val sdk = Build.VERSION.SDK_INT
                if (sdk >= Build.VERSION_CODES.P) {
                    activity.recreate()
                    return@run
                }
                // On API 26 and 27 the relaunch goes through the reflective requestRelaunchMethod
                // instead of recreate(). On those levels the branch needs that method to have
                // resolved; on all levels it also needs one of the perform-stop methods.
                val unsafe = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1
                val getter = ActivityRecreator.requestRelaunchMethod
                if ((!unsafe || getter != null) &&
                    (ActivityRecreator.performStopMethodCompat != null || ActivityRecreator.performStopMethod != null)
                ) {
                    // Any failure below falls back to a plain recreate()
                    try {
                        val mToken = ActivityRecreator.tokenField.get(activity)
                        val mThread = ActivityRecreator.mainThreadField.get(activity)
                        if (mToken != null && mThread != null) {
                            val app = activity.application
                            val bridge = RecreationCallbacks(activity)
                            // The lifecycle bridge is registered before the relaunch. Its setup
                            // and teardown runnables are posted to the main handler, so they run
                            // only after this message finishes. The teardown post sits in finally,
                            // so it is queued even if the relaunch throws.
                            app.registerActivityLifecycleCallbacks(bridge)
                            val handler = ActivityRecreator.mainHandler
                            handler.post(IndexedRunnable(16, bridge, mToken))
                            try {
                                if (unsafe) {
                                    getter!!.invoke(mThread, mToken, null, null, 0, false, null, null, false, false)
                                } else {
                                    activity.recreate()
                                }
                            } finally {
                                handler.post(IndexedRunnable(17, app, bridge))
                            }
                            // Returns only on the reflective path. A null token or thread, or any
                            // exception, reaches the plain recreate() below.
                            return@run
                        }
                    } catch (e: Throwable) {
                    }
                }
                activity.recreate()
            }

            // The listener is held weakly. Once it has been collected, the update is skipped.
            22 -> run {
                val watcher = target as NetworkTypeWatcher
                val listener = watcher.listenerRef.get() as NetworkTypeListener? ?: return@run
                val connectivity = watcher.observer.currentNetworkType()
                val state = listener.meter
                synchronized(state) {
                    // Leaves the meter unchanged in two cases: it already has a network type and
                    // resetOnNetworkChange is off, or the type is unchanged and a country code is
                    // already known.
                    if ((state.networkType != 0 && !state.resetOnNetworkChange) ||
                        state.networkType == connectivity && state.countryCode != null
                    ) {
                        return@synchronized
                    }
                    state.networkType = connectivity
                    // For most network types the meter is reset. For the types 0, 1 and 8 only
                    // networkType is updated.
                    if (connectivity != 1 && connectivity != 0 && connectivity != 8) {
                        if (state.countryCode == null) {
                            val cx = state.context
                            val telephony = cx?.getSystemService("phone") as TelephonyManager?
                            val networkCountry = telephony?.networkCountryIso
                            // The country comes from the telephony network ISO code. If that is
                            // null or empty, it comes from the default locale's country. Either
                            // value is upper-cased.
                            state.countryCode = if (networkCountry != null && !TextUtils.isEmpty(networkCountry)) {
                                Strings.toUpperCase(networkCountry)
                            } else {
                                Strings.toUpperCase(Locale.getDefault().country)
                            }
                        }
                        state.bitrateEstimate = state.initialBitrateEstimate(connectivity)
                        val clock = SystemClock.elapsedRealtime()
                        // Elapsed time is reported only while streams are active; otherwise it is
                        // 0. Example: sampleStartTimeMs 1000 with clock 4500 and one stream gives
                        // passed = 3500.
                        val passed = if (state.streamCount > 0) (clock - state.sampleStartTimeMs).toInt() else 0
                        state.notifyBandwidthSample(state.sampleBytesTransferred, state.bitrateEstimate, passed)
                        state.sampleStartTimeMs = clock
                        // The sample window restarts at the current clock, and all byte and time
                        // totals go back to zero. The percentile state is emptied so that old
                        // samples cannot skew the new network's estimate.
                        state.sampleBytesTransferred = 0L
                        state.totalBytesTransferred = 0L
                        state.totalElapsedTimeMs = 0L
                        val percentile = state.percentile
                        percentile.samples.clear()
                        percentile.sortOrder = -1
                        percentile.nextSampleIndex = 0
                        percentile.totalWeight = 0
                    }
                }
            }

            23 -> NativeMapImpl.a(target as NativeMapImpl)

            24 -> FpsManager.a(target as FpsManager)

            25 -> run {
                val scheduler = target as ToggleState
                val visible = scheduler.enabled
                // Works out to enabled = enabled && !locked. With enabled true and locked false it
                // stays true. Enabled true with locked true gives false, and enabled false always
                // stays false.
                scheduler.enabled = !((visible && scheduler.locked) || !visible)
            }

            // The pending runnable runs at most once. It is cleared only after it returns, so a
            // runnable that throws is kept.
            26 -> run {
                val owner = target as PendingRunner
                val pending = owner.pending
                if (pending != null) {
                    pending.run()
                    owner.pending = null
                }
            }

            27 -> DeferredAction.perform(target as DeferredAction)

            28 -> run {
                val runner = target as InstanceManager
                // A stopped manager does not drain the queue and does not reschedule itself, which
                // ends the periodic cleanup.
                if (runner.stopped) {
                    return@run
                }
                while (true) {
                    // Polls until the reference queue is empty. References with no recorded
                    // identifier are skipped by the continue.
                    val ref = runner.referenceQueue.poll() as IdentityWeakReference? ?: break
                    val hash = runner.identifiersByReference.remove(ref) as Long? ?: continue
                    runner.strongInstances.remove(hash)
                    runner.weakInstances.remove(hash)
                    val listener = runner.finalizationListener
                    // Each collected identifier is removed from both instance maps. It is then
                    // sent as a single-element list on the removal channel, using the shared
                    // codec.
                    val reply = RemovalReply(1, hash)
                    val api = listener.api as InstanceManagerApi
                    val codec = InstanceManagerApi.codec.value
                    BasicMessageChannel(
                        api.messenger,
                        "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                        codec,
                        null,
                    ).send(listOf(hash), com.mapbox.maps.i_2(reply, 10))
                }
                // Reposts the release task after cleanupIntervalMs. This keeps the cleanup
                // repeating for as long as the manager is not stopped.
                runner.handler.postDelayed(runner.releaseTask, runner.cleanupIntervalMs)
            }

            else -> run {
                val player = target as PlayerImpl
                val id = AudioManagers.get(player.context).generateAudioSessionId()
                // An id of -1 from generateAudioSessionId is stored and reported as 0.
                val rendererId = if (id == -1) 0 else id
                val port = player.audioSessionNotifier
                port.audioSessionId = rendererId
                val message = DispatchEvent(port, rendererId, 0)
                val thread = port.handlerWrapper as HandlerWrapper
                // The event is posted only if the handler's looper thread is still alive. The
                // session id field is updated either way.
                if (thread.handler.looper.thread.isAlive) {
                    thread.post(message)
                }
            }
        }
    }

    /**
     * Loads emoji font metadata and passes it to pendingCallback. Exactly one of onLoaded or
     * onFailed is called, and clear() runs after either one.
     */
    private fun loadEmojiMetadata() {
        val state = target as FontMetadataLoader
        synchronized(state.lock) {
            // Returns early if no callback is waiting. Later callback calls use a null-safe call
            // because the callback may be cleared after this check.
            if (state.pendingCallback == null) {
                return
            }
        }

        try {
            val result = state.fetchFontInfo()
            val code = result.resultCode
            if (code == 2) {
                synchronized(state.lock) {}
            }
            // Any non-zero result code becomes an exception. That exception is caught below and
            // reported through onFailed.
            if (code != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($code)")
            }
            val repo = try {
                // Trace sections nest and must be closed in reverse order. Each beginSection has a
                // finally that calls endSection, so the sections stay balanced even when a step
                // throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfo"))
                val face = try {
                    TypefaceSupport.impl.g(state.context, arrayOf(result), 0)
                } finally {
                    Trace.endSection()
                }
                val buffer = MapUtils.mapFile(state.context, result.fileId)
                // Both a mapped buffer and a typeface are required. If either one is missing, the
                // load fails with "Unable to open file.".
                if (buffer == null || face == null) {
                    throw RuntimeException("Unable to open file.")
                }
                Trace.beginSection("EmojiCompat.MetadataRepo.create")
                try {
                    MetadataRepo(face, MetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read and called while holding the lock, so it cannot be swapped out
            // partway through the notification.
            synchronized(state.lock) {
                state.pendingCallback?.onLoaded(repo)
            }
            state.clear()
        } catch (e: Throwable) {
            synchronized(state.lock) {
                state.pendingCallback?.onFailed(e)
            }
            state.clear()
        }
    }
}
