/*
 * Runs one of many small deferred actions, chosen by the integer kind, and casts the untyped
 * target and argument to whatever types that branch expects. Some branches only schedule others:
 * kinds 1 and 3 start a new thread running kind 2 or 4, and kind 28 posts kind 27 to the
 * observer's handler. Any kind not listed, negatives included, runs argument as a Runnable and
 * then advances target as a TaskQueue. Pairing a kind with the wrong target or argument type fails
 * at the cast when run is called.
 */
package app.runnables

import android.content.Context
import android.graphics.Typeface
import android.media.AudioDeviceInfo
import android.media.AudioRouting
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.PowerManager
import android.telephony.TelephonyManager
import android.util.Log

import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.PlaybackInfoUpdate

import com.mapbox.bindgen.Expected
import com.mapbox.common.BatteryMonitorObserver
import com.mapbox.common.LifecycleMonitorAndroid
import com.mapbox.common.LifecycleState
import com.mapbox.common.LifecycleUtils
import com.mapbox.common.LoggingLevel
import com.mapbox.common.MovementInfo
import com.mapbox.common.MovementModeObserver
import com.mapbox.common.battery.AndroidBatteryMonitor
import com.mapbox.common.movement.AndroidMovementMonitor
import com.mapbox.maps.mapbox_maps.LoggingController
import com.mapbox.maps.renderer.MapboxRenderThread
import com.mapbox.maps.renderer.RenderEvent
import com.mapbox.maps.renderer.RendererError
import com.mapbox.maps.renderer.RendererSetupErrorListener
import com.mapbox.maps.renderer.egl.EGLCore

import abt.ExperimentException
import abt.ExperimentInfo
import activity.BackDispatcher
import activity.ComponentHost
import analytics.EventAction
import analytics.MetricsCollector
import bridges.EventForwarder
import campaigns.ExperimentData
import com.google.common.base.Preconditions
import common.AudioAttributesInfo
import common.MediaTimeline
import control.LockCoordinator
import core.ExperimentUpdater
import events.ValueListener
import fonts.FontCallback
import listeners.StateListener
import io.flutter.plugin.common.BinaryMessenger
import app.receivers.AppBroadcastReceiver
import output.AudioOutput
import output.Capabilities
import output.RoutingListener
import playback.CompositeTimeline
import playback.DecoderStats
import playback.PlaybackFailure
import playback.PlayerCallbacks
import playback.PlayerEvent
import playback.PlayerImpl
import playback.PlayerInternal
import playback.QueuedMessage
import relay.ListenerRelay
import routing.RoutingObserver
import sink.SinkHolder
import source.PeriodId
import state.StateHolder
import io.flutter.plugin.common.BasicMessageChannel
import support.WakeLockHolder
import support.WifiLockHolder
import tasks.TaskQueue
import util.Lists
import webview.InstanceManager
import webview.ReplyHandler
import webview.ScriptChannel

import java.util.Arrays
import java.util.Date
import java.util.HashSet
import java.util.LinkedList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * kind selects the branch in run; target and argument may be null only where that branch casts
 * them to a nullable type.
 */
class ActionTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    override fun run() {

        when (kind) {
            0 -> {

                // The tracker is reached through the receiver's target field, and argument must be
                // a Context, which is used for both system services.
                val tracker = (target as AppBroadcastReceiver).target as NetworkTypeTracker
                val context = argument as Context

                // A missing ConnectivityManager comes back as null, and the block below then
                // reports 0.
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

                // Maps the active network to a network type code; 5 is refined through a telephony callback on API 31+
                val state = run {
                    // Example: no manager gives 0, no active network or a disconnected one gives
                    // 1, and a connected Wi-Fi network gives 2.
                    if (manager == null) return@run 0
                    // A SecurityException while reading the active network is treated like a
                    // missing manager and gives 0.
                    val activeNetwork = try {
                        manager.activeNetworkInfo
                    } catch (ignored: SecurityException) {
                        return@run 0
                    } ?: return@run 1
                    if (!activeNetwork.isConnected) return@run 1
                    when (activeNetwork.type) {
                        ConnectivityManager.TYPE_WIFI -> 2
                        // Mobile networks are split further by subtype: GPRS and EDGE give 3, the
                        // long list below gives 4, LTE gives 5 and any unlisted subtype gives 6.
                        ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI -> when (activeNetwork.subtype) {
                            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE -> 3
                            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 4
                            TelephonyManager.NETWORK_TYPE_LTE -> 5

                            // NR gives 9 only on API 29 or later and 0 otherwise; IWLAN is grouped
                            // with Wi-Fi as 2.
                            TelephonyManager.NETWORK_TYPE_NR -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 9 else 0
                            TelephonyManager.NETWORK_TYPE_IWLAN -> 2

                            else -> 6
                        }

                        // WiMAX shares 5 with LTE, ethernet gives 7 and any other connected type
                        // gives 8.
                        ConnectivityManager.TYPE_WIMAX -> 5
                        ConnectivityManager.TYPE_ETHERNET -> 7

                        else -> 8
                    }
                }
                // Only a result of 5 on API 31 or later takes the telephony path. On success this
                // branch does not call updateNetworkType itself and leaves reporting to what
                // DisplayInfoListener does with the tracker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && state == 5) {
                    try {
                        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

                        val listener = DisplayInfoListener(tracker)

                        // The telephony callback is given the tracker's executor, cast to
                        // Executor.
                        telephonyManager.registerTelephonyCallback(tracker.executor as Executor, listener)
                        telephonyManager.unregisterTelephonyCallback(listener)
                    } catch (e: RuntimeException) {
                        // Any RuntimeException from the telephony service, SecurityException
                        // included, falls back to reporting 5 directly.
                        tracker.updateNetworkType(5)
                    }
                } else {
                    // All other states, and 5 below API 31, are reported exactly as computed.
                    tracker.updateNetworkType(state)
                }

            }

            1 -> {

                // Kinds 1 and 3 follow the same pattern for the wake lock and the Wi-Fi lock: the
                // flag is checked here, and the release runs on a fresh named thread as kind 2 or
                // 4.
                val holder = (target as LockCoordinator).manager as WakeLockHolder

                val active = (argument as AtomicBoolean)
                // If the flag is already false, no thread is started.
                if (active.get()) {
                    // The same AtomicBoolean is passed on, so the new thread checks it again
                    // before releasing.
                    Thread(ActionTask(2, holder, active), "ExoPlayer:WakeLockManager").start()
                }


            }

            2 -> {

                val holder = target as WakeLockHolder
                val active = argument as AtomicBoolean
                // The flag is checked again under the holder's monitor, so a flag cleared between
                // scheduling and running skips the release. This only excludes code that also
                // synchronizes on the same holder.
                synchronized(holder) {
                    if (active.get()) {

                        // A null wake lock leaves nothing to release.
                        val wakeLock = holder.wakeLock as PowerManager.WakeLock?
                        if (wakeLock != null) wakeLock.release()
                    }
                }


            }

            3 -> {

                val holder = (target as LockCoordinator).manager as WifiLockHolder
                val active = argument as AtomicBoolean

                if (active.get()) {
                    Thread(ActionTask(4, holder, active), "ExoPlayer:WifiLockManager").start()
                }


            }

            4 -> {
                val holder = target as WifiLockHolder
                val active = argument as AtomicBoolean
                // This repeats kind 2's check under the holder's monitor, for the Wi-Fi lock.
                synchronized(holder) {
                    if (active.get()) {
                        val wifiLock = holder.wifiLock as WifiManager.WifiLock?
                        wifiLock?.release()
                    }
                }

            }

            5 -> {
                // Kinds 5 through 12 only cast target and argument and pass them to static methods
                // of the named classes. The casts fix which object types each kind accepts.
                LifecycleMonitorAndroid.b(
                    target as MutableMap.MutableEntry<*, *>, argument as LifecycleState
                )


            }

            6 -> {
                // target may be null here, because it is cast to a nullable StateListener.
                LifecycleUtils.c(target as StateListener?, argument as LifecycleState)


            }

            7 -> {
                AndroidBatteryMonitor.a(
                    target as BatteryMonitorObserver, argument as Expected<String, String>
                )


            }

            8 -> {
                AndroidMovementMonitor.a(target as MovementModeObserver, argument as MovementInfo)


            }

            9 -> {
                LoggingController.a(target as LoggingLevel, argument as String)


            }

            10 -> {
                MapboxRenderThread.e(
                    target as MapboxRenderThread, argument as RenderEvent
                )


            }

            11 -> {
                // target may be a HashSet of any element type, because only the raw set type is
                // checked.
                EGLCore.a(
                    target as HashSet<*>, argument as RendererError
                )


            }

            12 -> {
                EGLCore.b(
                    target as LinkedList<RendererSetupErrorListener>,
                    argument as RendererSetupErrorListener
                )


            }

            13 -> {

                // argument supplies the experiment fields, and target supplies the updater whose
                // abtIntegration receives them.
                val experiment = argument as ExperimentData
                val updater = target as ExperimentUpdater
                try {
                    android.support.v4.media.session.a_2.logd("Updating active experiment: $experiment")
                    // The start time is wrapped in a Date built from epoch milliseconds; the
                    // trigger timeout and time-to-live are passed through unchanged as
                    // milliseconds.
                    updater.abtIntegration.reportActiveExperiment(
                        ExperimentInfo(
                            experiment.experimentId(),
                            experiment.variantId(),
                            experiment.triggerEvent(),
                            Date(experiment.experimentStartTimeMillis()),
                            experiment.triggerTimeoutMillis(),
                            experiment.timeToLiveMillis()
                        )
                    )
                } catch (abtx: ExperimentException) {
                    // An ExperimentException is logged and swallowed, so the task completes
                    // normally and the experiment stays unreported.
                    Log.e(
                        "FIAM.Headless",
                        "Unable to set experiment as active with ABT, missing analytics?\n" + abtx.message
                    )
                }
            }


            14 -> {

                // Both casts are nullable, so a null activity or dispatcher reaches the accessor
                // unchanged.
                ComponentHost.`_access$addObserverForBackInvoker`(target as ComponentActivity?, argument as BackDispatcher?)


            }

            15 -> {

                // A null Typeface is passed to the callback as is.
                val tf = argument as Typeface?

                val callback = target as FontCallback
                callback.onTypefaceLoaded(tf)

            }

            16 -> {

                // Every listener gets the holder's current value, which is read again for each
                // listener inside the loop; an empty list does nothing.
                val listeners = target as List<ValueListener>

                for (listener in listeners) {
                    listener.onValue((argument as StateHolder).current)
                }

            }

            17 -> {

                // The reply object is built before the instance check but is used only by the send
                // below.
                val reply = com.mapbox.maps.mapbox_maps.offline.g_2(5)

                val channel = target as ScriptChannel
                val api = channel.api
                val message = argument as String
                val registrar = api.registrar

                // If the channel is not in the instance manager, the three strings go to c_2.u and
                // no message is sent.
                if (!(registrar.instanceManager as InstanceManager).containsInstance(channel)) {
                    com.mapbox.maps.mapbox_maps.annotation.c_2.u(
                        "missing-instance-error",
                        "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val codec = registrar.codec()
                    // A new BasicMessageChannel is built on each run from the registrar's
                    // messenger and codec. The payload is a two-element list holding the channel
                    // object and the message string, and the reply goes to a ReplyHandler built
                    // with reply and 0.
                    BasicMessageChannel<Any?>(
                        registrar.messenger as BinaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                        codec,
                        null
                    ).send(Lists.listOf(channel, message), ReplyHandler(reply, 0))
                }
            }

            18 -> {
                val player = target as PlayerImpl
                val update = argument as PlaybackInfoUpdate
                // This update's acknowledgements are subtracted first, and the timeline and
                // playback info are applied only once the count reaches zero. Example: 2 pending
                // acks and an update carrying 1 leaves 1, so only discontinuity state is recorded
                // for now.
                player.pendingOperationAcks -= update.operationAcks
                val remainingAcks = player.pendingOperationAcks
                // A discontinuity is kept on the player until the count drains, and a later reason
                // overwrites an earlier one.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (remainingAcks == 0) {
                    val timeline = update.playbackInfo.timeline
                    val timelineCleared =
                        !player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()
                    // Going from a non-empty timeline to an empty one resets the masking window
                    // index to -1 and the position to 0.
                    if (timelineCleared) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        // A non-empty timeline must be a CompositeTimeline with one child per
                        // media source snapshot. checkState throws on a size mismatch; otherwise
                        // each snapshot takes the child at its own index.
                        val timelines: List<MediaTimeline> =
                            Arrays.asList(*(timeline as CompositeTimeline).timelines)
                        Preconditions.checkState(timelines.size == player.mediaSourceSnapshots.size)
                        for (i in timelines.indices) {
                            player.mediaSourceSnapshots[i].timeline = timelines[i]
                        }
                    }
                    var oldWindowIndex = -1
                    var discontinuityWithStartPosition = false
                    var newWindowPositionUs: Long = -9223372036854775807L
                    // A pending discontinuity counts as one with a start position unless both
                    // timelines are empty, or the new period and start position match the current
                    // period and position.
                    if (player.pendingDiscontinuity) {
                        val isInitialTimeline =
                            update.playbackInfo.timeline.isEmpty() && player.playbackInfo.timeline.isEmpty()
                        val isSamePosition =
                            update.playbackInfo.periodId == player.playbackInfo.periodId &&
                                update.playbackInfo.startPositionUs == player.playbackInfo.positionUs
                        discontinuityWithStartPosition = !(isInitialTimeline || isSamePosition)
                        if (discontinuityWithStartPosition) {
                            oldWindowIndex = player.currentWindowIndexInternal()
                            // For an empty timeline or an ad period, the period start position is
                            // used directly; otherwise the period's offset in its window is added.
                            // Example: a start of 1,000,000 us in a period that sits at 500,000 us
                            // in its window gives 1,500,000.
                            if (timeline.isEmpty() || update.playbackInfo.periodId.isAd()) {
                                newWindowPositionUs = update.playbackInfo.startPositionUs
                            } else {
                                val discoveredId = update.playbackInfo.periodId
                                val discoveredIdMediaPeriodMs = update.playbackInfo.startPositionUs
                                // player.period is passed in here and read on the next line, so it
                                // must hold this period's data after the call.
                                timeline.getPeriodByUid(discoveredId.periodUid, player.period)
                                newWindowPositionUs =
                                    discoveredIdMediaPeriodMs + player.period.positionInWindowUs
                            }
                        }
                    }
                    // The pending flag is cleared before updatePlaybackInfo, while the stored
                    // reason is left in place and passed along.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        update.playbackInfo, 1,
                        discontinuityWithStartPosition,
                        player.pendingDiscontinuityReason,
                        newWindowPositionUs,
                        oldWindowIndex
                    )
                }
            }

            19 -> {
                // target is cast to PlayerInternal only as a type check; the message carries its
                // own handler target.
                val message = argument as QueuedMessage
                target as PlayerInternal
                try {
                    // Takes the message's monitor once before delivering it
                    synchronized(message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // markAsProcessed(true) sits in finally, so it runs even if handleMessage
                        // throws.
                        message.markAsProcessed(true)
                    }
                } catch (e: PlaybackFailure) {
                    // A PlaybackFailure is logged and rethrown wrapped in a RuntimeException;
                    // other exceptions propagate unwrapped.
                    LogUtil.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }

            }

            20 -> {
                // Kinds 20 to 24 each forward one platform media metrics event to the collector's
                // playback session and differ only in the report method they call.
                val metrics = target as MetricsCollector
                metrics.playbackSession.reportTrackChangeEvent(argument as TrackChangeEvent)

            }

            21 -> {
                val metrics = target as MetricsCollector
                metrics.playbackSession.reportNetworkEvent(argument as NetworkEvent)

            }

            22 -> {
                val metrics = target as MetricsCollector
                metrics.playbackSession.reportPlaybackErrorEvent(argument as PlaybackErrorEvent)

            }

            23 -> {
                val metrics = target as MetricsCollector
                metrics.playbackSession.reportPlaybackMetrics(argument as PlaybackMetrics)

            }

            24 -> {
                val metrics = target as MetricsCollector
                metrics.playbackSession.reportPlaybackStateEvent(argument as PlaybackStateEvent)

            }

            25 -> {
                val forwarder = target as EventForwarder
                // argument may be null and is handed as is, with the player's listeners, to
                // ListenerRelay.deliver.
                ListenerRelay.deliver((forwarder.listener as PlayerCallbacks).player.listeners, argument as PlayerEvent?)

            }

            26 -> {

                val forwarder = target as EventForwarder
                val counters = argument as DecoderStats
                // The counters are not read here; only their monitor is taken and released.
                synchronized(counters) {}
                val callbacks = forwarder.listener as PlayerCallbacks
                val collector = callbacks.player.analyticsCollector
                // The event time is computed for the currently playing period, and the event is
                // sent with code 1013 and an EventAction of 8.
                collector.sendEvent(
                    collector.eventTimeFor(collector.periodQueue.playingPeriodId as PeriodId),
                    1013,
                    EventAction(8)
                )
            }


            27 -> {

                val observer = target as RoutingObserver
                // Nothing happens unless the observer has a listener and the sink's AudioOutput
                // has a capabilities receiver.
                if ((observer.listener as RoutingListener?) != null) {
                    val snap: AudioOutput = (observer.sinkHolder as SinkHolder).sink as AudioOutput
                    val receiver = snap.capabilitiesReceiver
                    if (receiver != null) {
                        val devInfo = argument as AudioDeviceInfo
                        // Capabilities are recomputed only when the routed device differs by
                        // equals. The new device is stored first and then resolved with the
                        // receiver's context and audio attributes.
                        if (devInfo != (receiver.routedDevice as AudioDeviceInfo?)) {
                            receiver.routedDevice = devInfo
                            receiver.onCapabilitiesChanged(
                                Capabilities.resolve(
                                    receiver.context as Context?,
                                    receiver.audioAttributes as AudioAttributesInfo?,
                                    devInfo
                                )
                            )
                        }
                    }
                }


            }

            28 -> {
                val observer = target as RoutingObserver

                // A null routed device is ignored. Otherwise the device is handed to kind 27 on
                // the observer's handler, so the capability work runs on that handler's thread.
                val dev: AudioDeviceInfo? = (argument as AudioRouting).routedDevice

                if (dev != null) {
                    val handler = (observer.handler) as Handler
                    val task = ActionTask(27, observer, dev)
                    handler.post(task)
                }
            }

            else -> {
                val task = argument as Runnable
                val instance = target as TaskQueue
                try {
                    // scheduleNext runs in finally, so the queue advances even if the task throws,
                    // and the exception still propagates afterwards.
                    task.run()
                } finally {
                    instance.scheduleNext()
                }

            }
        }
    }


}
