/*
 * Dispatches each broadcast to one of several handlers, chosen by the integer kind fixed at
 * construction. The paired target is cast to the type that kind expects, so a mismatched target
 * fails with a ClassCastException on first delivery. Handlers close a web view activity, hand work
 * to an executor, translate install-status extras, update power, battery or storage trackers,
 * dispatch analytics notifications and refresh audio capabilities; any other kind forwards to a
 * bundle request. Kinds 0, 2 and 3 throw on a null intent, while kind 4 logs a warning and
 * returns.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.os.BaseBundle
import app.analytics.AnalyticsFlags
import app.analytics.AnalyticsService
import app.audio.AudioSupport
import app.logging.WorkLogger
import app.media.PlaybackAttributes
import app.requests.BundleRequest
import app.routing.AudioRouteHandler
import app.runnables.ActionTask
import app.runnables.NetworkTypeTracker
import app.shared.TaskRunnable
import app.tasks.InstallStatusTask
import app.trackers.BatteryLogTags
import app.trackers.PowerLogTags
import app.trackers.PowerStateTracker
import app.trackers.StorageLogTags
import com.google.android.gms.internal.measurement.T1_2
import com.google.ar.core.j_2
import io.flutter.plugins.urllauncher.WebViewActivity
import java.util.concurrent.Executor

/** Broadcast receiver whose handling is selected by [kind]; [target] is the object it reports to. */
class AppBroadcastReceiver : BroadcastReceiver {
    /**
     * Object the handler reports to; its expected type depends on kind, for example an
     * InstallStatusTask for kind 2.
     */
    @JvmField
    val target: Any
    /**
     * Selects the onReceive branch; values 0 to 5 have dedicated branches and every other value
     * reaches the bundle-request branch.
     */
    @JvmField
    val kind: Int

    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    /**
     * Analytics callers always get kind 4, so the service is the target of the analytics branch.
     */
    constructor(service: AnalyticsService) : this(service, 4)

    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            0 -> {
                val action = intent!!.getAction()
                // Any other action is ignored, leaving the activity open.
                if ("close action" == action) {
                    (target as WebViewActivity).finish()
                }
            }
            1 -> {
                val holder = target as NetworkTypeTracker
                (holder.executor as Executor).execute(ActionTask(0, this, context))
            }
            2 -> {
                val action = intent!!.getAction()
                val extras: BaseBundle? = intent.getExtras()
                // All three checks must hold; a missing bundle or key ends handling without
                // reporting.
                if ("com.google.android.play.core.install.ACTION_INSTALL_STATUS" == action && extras != null &&
                    extras.containsKey("install.status")
                ) {
                    val installStatus = extras.getInt("install.status")
                    val task = target as InstallStatusTask
                    // Example: status 2 reports ACCEPTED and 4 reports COMPLETED, while an
                    // unlisted value such as 5 returns before reportStatus is reached.
                    val status: j_2 = when (installStatus) {
                        1, 2, 3 -> j_2.ACCEPTED
                        4 -> j_2.COMPLETED
                        6 -> j_2.CANCELLED
                        else -> return
                    }
                    task.reportStatus(status)
                }
            }
            3 -> {
                val tracker = target as PowerStateTracker
                // The tracker's own kind chooses which signal it follows: 0 for power, 1 for
                // battery, and anything else for storage.
                val signalKind = tracker.trackerKind
                when (signalKind) {
                    0 -> {
                        // A null action returns before logging, so no state change is made.
                        val action: String = intent!!.action ?: return
                        WorkLogger.get().log(PowerLogTags.TAG, "Received $action")
                        // Connected and charging both mean true, disconnected and discharging both
                        // mean false; unlisted actions are logged but change nothing.
                        when (action) {
                            "android.intent.action.ACTION_POWER_CONNECTED" -> {
                                tracker.updateState(true)
                            }
                            "android.intent.action.ACTION_POWER_DISCONNECTED" -> {
                                tracker.updateState(false)
                            }
                            "android.os.action.CHARGING" -> {
                                tracker.updateState(true)
                            }
                            "android.os.action.DISCHARGING" -> {
                                tracker.updateState(false)
                            }
                        }
                    }
                    1 -> {
                        val action: String = intent!!.action ?: return
                        WorkLogger.get().log(BatteryLogTags.TAG, "Received $action")
                        val hashCode = action.hashCode()
                        // The hash comparison only picks the branch; the equals call decides the
                        // match, so a different string with the same hash still changes nothing.
                        if (hashCode != -1980154005) {
                            if (hashCode == 490310653 && action.equals("android.intent.action.BATTERY_LOW")) {
                                tracker.updateState(false)
                            }
                        } else if (action.equals("android.intent.action.BATTERY_OKAY")) {
                            tracker.updateState(true)
                        }
                    }
                    else -> {
                        val action: String = intent!!.action ?: return
                        WorkLogger.get().log(StorageLogTags.TAG, "Received $action")
                        val hashCode = action.hashCode()
                        // Same hash-then-equals pattern as the battery branch, with storage OK
                        // mapping to true and storage low mapping to false.
                        if (hashCode != -1181163412) {
                            if (hashCode == -730838620 && action.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                tracker.updateState(true)
                            }
                        } else if (action.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                            tracker.updateState(false)
                        }
                    }
                }
            }
            4 -> {
                val b = target as AnalyticsService
                if (intent == null) {
                    // Each use of the logger or scheduler is preceded by checkInitialized on that
                    // component.
                    AnalyticsService.checkInitialized(b.logger)
                    b.logger.warnings.log("App receiver called with null intent")
                    return
                }
                val action: String? = intent.action
                if (action == null) {
                    AnalyticsService.checkInitialized(b.logger)
                    b.logger.warnings.log("App receiver called with null action")
                    return
                }
                when (action) {
                    "com.google.android.gms.measurement.BATCHES_AVAILABLE" -> {
                        AnalyticsService.checkInitialized(b.logger)
                        b.logger.details.log("[sgtm] App Receiver notified batches are available")
                        AnalyticsService.checkInitialized(b.scheduler)
                        // The batch task is built with this receiver as its argument, whereas the
                        // trigger task below is built with the service.
                        b.scheduler.post(TaskRunnable(this, 26))
                    }
                    "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" -> {
                        T1_2.a()
                        // Trigger notifications are acted on only when the service config enables
                        // the triggers flag; otherwise the action is dropped without logging.
                        if (b.config.isEnabled(null, AnalyticsFlags.TRIGGERS_FLAG)) {
                            AnalyticsService.checkInitialized(b.logger)
                            b.logger.details.log("App receiver notified triggers are available")
                            AnalyticsService.checkInitialized(b.scheduler)
                            b.scheduler.post(TaskRunnable(b, 27))
                        }
                    }
                    else -> {
                        AnalyticsService.checkInitialized(b.logger)
                        b.logger.warnings.log("App receiver called with unknown action")
                    }
                }
            }
            5 -> {
                // Skips the broadcast replayed from the sticky cache at registration, so only
                // later deliveries recompute the route.
                if (!isInitialStickyBroadcast) {
                    val handler = target as AudioRouteHandler
                    val route = AudioSupport.fromIntent(
                        context,
                        intent,
                        handler.attributes as PlaybackAttributes,
                        handler.routedDevice as AudioDeviceInfo
                    )
                    // The route built from the intent, the handler's playback attributes and its
                    // routed device is passed back to the handler.
                    handler.applyCapabilities(route)
                }
            }
            else -> {
                (target as BundleRequest).handleBroadcast()
            }
        }
    }
}
