/*
 * Maps Android lifecycle events to one of four targets, chosen by kind. Kind 0 forwards them to an
 * ARCameraView. Kind 1 relays them into a holder's lifecycle registry. Kind 2 logs them and
 * re-registers an Apptentive callback on resume. Any other kind tracks a started flag.
 */
package app.lorreza.vps

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.feedback.ActivityInfoHolder
import app.lifecycle.LifecycleHolder
import app.logging.LogTag
import app.logging.Logger
import app.state.StateHolder
import apptentive.com.android.feedback.Apptentive

class ViewLifecycleObserver(private val target: Any?, private val kind: Int) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // A target that does not match its kind throws ClassCastException.
        when (kind) {
            0 -> (target as ARCameraView).onStateChanged(source, event)
            1 -> {
                val holder = target as LifecycleHolder
                val reg = holder.registry
                val atLeastCreated = reg.currentState.isAtLeast(Lifecycle.State.CREATED)
                // && binds tighter than ||, so a forced holder relays every event. Otherwise only
                // ON_DESTROY passes, while the registry is at least CREATED. For example, a
                // non-forced ON_RESUME is dropped.
                if (holder.forced || atLeastCreated && event == Lifecycle.Event.ON_DESTROY) {
                    reg.handleLifecycleEvent(event)
                }
            }
            2 -> {
                Logger.log(LogTag("Flutter"), event.toString())
                if (event == Lifecycle.Event.ON_RESUME) {
                    val holder = target as ActivityInfoHolder
                    if (holder.registered) {
                        // Runs on every ON_RESUME, so each resume registers the callback again.
                        Apptentive.registerApptentiveActivityInfoCallback(holder.callback)
                    }
                }
            }
            else -> {
                val holder = target as StateHolder
                // Only ON_START and ON_STOP change the flag.
                if (event == Lifecycle.Event.ON_START) {
                    holder.started = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    holder.started = false
                }
            }
        }
    }
}
