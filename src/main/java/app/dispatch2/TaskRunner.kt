/*
 * Performs one small deferred job per instance: a constructor stores a target object and an
 * integer tag, and run() casts the target to the type that tag expects and acts on it. The two
 * typed constructors fix the tag (0 for a PlayerController, 19 for a PendingAction) and ignore
 * their second argument. The general constructor takes any tag, so callers must pair each tag with
 * the matching target type. Jobs include analytics events, UI refreshes, camera session
 * bookkeeping, saving a queue to preferences and lock-guarded counters.
 */
package app.dispatch2

import android.content.SharedPreferences
import android.hardware.camera2.CameraDevice
import android.net.ConnectivityManager
import android.os.HandlerThread
import android.util.Log
import android.widget.Toast

import analytics.EventAction as AnalyticsCallback
import playback.PlayerImpl.AnalyticsCollector as AnalyticsDispatcher
import camera.CameraSession
import camera.CameraStates
import camera.DeviceCallback
import camera.SessionListener
import camera.SessionQueue
import checks.Checks
import common.ActionOwner
import common.ListenerRegistry
import common.PendingAction
import devices.AvailabilityRelay
import credentials.SelectorLaunchException as SelectorException
import analytics.EventAction as ListenerCallback
import messaging.BindRequest
import monitor.MonitorState
import monitor.UptimeTracker
import net.NetworkStatus
import network.NetworkMonitor
import overlay.OverlayView
import render.Renderer
import scheduling.SerialExecutor
import selector.SelectorLauncher
import store.PersistentQueue
import sync.SharedCounter
import transport.Uploader
import util.BoundTask
import video.VideoController
import widget.ContentView
import work.ChannelHandle
import work.ChannelTask
import work.QueueProcessor
import work.ScheduledWork

import java.util.ArrayDeque
import java.util.LinkedHashSet

/**
 * Runs one of several small jobs on [target]; [tag] selects which one.
 */
class TaskRunner : Runnable {

    @JvmField
    val tag: Int

    /**
     * Object the job acts on; its runtime type must match the cast in the branch chosen by tag, or
     * run() throws ClassCastException.
     */
    @JvmField
    val target: Any

    /**
     * Always yields tag 19, which calls perform() on the action; the owner argument is not stored.
     */
    constructor(o: PendingAction, p: ActionOwner) {
        tag = 19
        target = o
    }

    /**
     * Always yields tag 0, whatever the integer argument is.
     */
    constructor(o: PlayerController, i: Int) {
        tag = 0
        target = o
    }

    /**
     * Stores the tag unchanged, so any value outside 0 to 25 reaches the selector-error branch.
     */
    constructor(o: Any, i: Int) {
        tag = i
        target = o
    }

    override fun run() {
        when (tag) {
            0 -> {
                var dispatcher = (this.target as PlayerController).analytics
                // The event time is read at run time, so event 1034 carries the moment the job
                // executes.
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1034, ListenerCallback(23))
            }
            // A null Toast ends the job without showing anything.
            1 -> {
                (((this.target as com.google.ar.core.F_2).c as Toast?) ?: return).show()
                return
            }
            2 -> {
                var dispatcher = this.target as AnalyticsDispatcher
                // Event 1028 is sent before the listeners are released, so listeners still
                // registered receive it.
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1028, AnalyticsCallback(1))
                dispatcher.listeners.release()
                return
            }
            3 -> {
                val callback = AnalyticsCallback(25)
                (this.target as ListenerRegistry).dispatch(-1, callback)
                return
            }
            4 -> {
                val tracker = this.target as UptimeTracker
                // A refresh is flagged and elapsed reset to 0 only once elapsed reaches 300000:
                // 299999 leaves both unchanged, 300000 triggers both.
                if (tracker.elapsed >= 300000L) {
                    (tracker.stateRef.value as MonitorState).refreshRequested = true
                    tracker.elapsed = 0L
                }
                return
            }
            5 -> {
                val work = this.target as ScheduledWork
                val handle = work.handle
                if (handle != null) {
                    val flags = handle.flags
                    // Only a handle that is neither closed nor cancelled is closed, so repeated
                    // runs do not close it twice.
                    if (!flags.closed && !flags.cancelled) {
                        handle.close()
                    }
                }
                // Cleared whether or not a handle existed.
                work.current = null
            }
            6 -> {
                (this.target as QueueProcessor).process()
                return
            }
            7 -> {
                val channel = (target as ChannelHandle).channel
                // Queues a ChannelTask with tag 12 on the channel's own executor instead of doing
                // the work on this thread.
                channel.executor.execute(ChannelTask(channel, 12))
                return
            }
            8 -> {
                (this.target as io.flutter.plugin.platform.s_2).e(false)
            }
            9 -> {
                (this.target as Renderer).refresh()
                return
            }
            10 -> {
                var overlay = this.target as OverlayView
                // Dropping queued handler messages first keeps pending callbacks from acting on
                // layers that are about to be detached.
                overlay.handler.removeCallbacksAndMessages(null)
                overlay.pendingItems.clear()
                overlay.detach(overlay.primaryLayer)
                overlay.detach(overlay.secondaryLayer)
            }
            11 -> {
                val counter = target as SharedCounter
                val lock = counter.lock
                // The decrement, check and outcome all happen under one lock, so concurrent runs
                // never see a half-updated count.
                synchronized(lock) {
                    // Once the counter is released, later runs leave the count unchanged.
                    if (!counter.released) {
                        counter.count -= 1L
                        val remaining = counter.count
                        // Exactly 0 completes the counter, while below 0 records an
                        // IllegalStateException as its failure; count 1 becomes 0 and completes,
                        // count 0 becomes -1 and fails.
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val failure = IllegalStateException()
                                // The same monitor is already held, and JVM locks are reentrant,
                                // so this nested block does not block.
                                synchronized(counter.lock) {
                                    counter.failure = failure
                                }
                            } else {
                                counter.complete()
                            }
                        }
                    }
                }
            }
            12 -> {
                val queue = this.target as PersistentQueue
                // Locking the deque keeps it from changing while it is joined.
                synchronized(queue.queue as ArrayDeque<*>) {
                    val edit = (queue.preferences as SharedPreferences).edit()
                    val key = queue.key as String
                    val sb = StringBuilder()
                    // Every entry is followed by the separator, the last one included: entries a
                    // and b with separator "," are saved as "a,b,".
                    for (str in queue.queue as ArrayDeque<String>) {
                        sb.append(str)
                        sb.append(queue.separator as String)
                    }
                    edit.putString(key, sb.toString()).apply()
                }
            }
            13 -> {
                var request = this.target as BindRequest
                Log.w("FirebaseMessaging", "Service took too long to process intent: ${request.intent.action} finishing.")
                // The waiting result is completed with null after logging, so whatever waits on it
                // is released even though the intent took too long.
                request.completion.trySetResult(null)
            }
            14 -> {
                val uploader = this.target as Uploader
                // Hands a BoundTask with tag 10 to the uploader's serial executor, so it runs in
                // that executor's order.
                val task = BoundTask(uploader, 10)
                (uploader.executor as SerialExecutor).post(task)
            }
            15 -> {
                (target as HandlerThread).quit()
            }
            16 -> {
                var controller = this.target as VideoController
                controller.stop()
            }
            17 -> {
                with(this.target as NetworkMonitor) {
                    // Reads the capabilities of the currently active network and passes their
                    // description to the sink.
                    sink.success(NetworkStatus.describe((provider.manager as ConnectivityManager).run {
                        getNetworkCapabilities(activeNetwork)
                    }))
                }

            }
            18 -> {
                val session = this.target as CameraSession
                // Both config-and-close flags are cleared before the state is inspected.
                session.configAndCloseActive = false
                session.configAndCloseQueued = false
                session.debugLog("OpenCameraConfigAndClose is done, state: ${CameraStates.stateName(session.state)}", null)
                // States 1 and 4 must have no sessions left before the close finishes. State 6
                // cancels retries if an error code is set and otherwise calls tryOpen(false). Any
                // other state is only logged.
                when (CameraStates.stateIndex(session.state)) {
                    1, 4 -> {
                        Checks.checkState(null, session.sessions.isEmpty())
                        session.finishClose()
                    }
                    6 -> {
                        if (session.errorCode != 0) {
                            session.debugLog("OpenCameraConfigAndClose in error: ${CameraSession.errorName(session.errorCode)}", null)
                            session.retryHelper.cancel()
                        } else {
                            session.tryOpen(false)
                        }
                    }
                    else -> session.debugLog("OpenCameraConfigAndClose finished while in state: ${CameraStates.stateName(session.state)}", null)
                }

            }
            19 -> {
                var dispatcher = this.target as PendingAction
                dispatcher.perform()
            }
            20 -> {
                (target as CameraDevice).close()
            }
            21 -> {
                val holder = this.target as androidx.lifecycle.ScheduledReopen
                // A reopen cancelled before it ran does nothing.
                if (holder.cancelled) return

                val callback = holder.deviceCallback as DeviceCallback
                // The reopen expects camera state 7 or 6, checked through Checks.checkState before
                // tryOpen(true).
                Checks.checkState(null, callback.camera.state == 7 || callback.camera.state == 6)

                callback.camera.tryOpen(true)

            }
            22 -> {
                val queue = this.target as SessionQueue
                val lock = queue.lock
                synchronized(lock) {
                    // An empty pending list skips delivery.
                    if (!queue.pending.isEmpty()) {
                        // Pending items are cleared in finally, so they are dropped even if
                        // deliver throws, and the exception still propagates.
                        try {
                            queue.deliver(queue.pending)
                        } finally {
                            queue.pending.clear()
                        }
                    }
                }
            }
            23 -> {
                var set = this.target as LinkedHashSet<SessionListener>
                // Listeners are visited in the set's insertion order, and each is passed itself as
                // the argument.
                set.forEach {
                    it.notifyState(it)
                }
            }
            24 -> {
                (this.target as ContentView).requestLayout()
            }

            // Forwards a camera access priority change to the relay's callback.
            25 -> {
                (target as AvailabilityRelay).callback.onCameraAccessPrioritiesChanged()
                return
            }

            else -> {
                (target as SelectorLauncher).resultCallback().onError(SelectorException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."))
            }
        }
    }

}
