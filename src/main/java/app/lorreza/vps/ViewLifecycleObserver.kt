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
        when (kind) {
            0 -> (target as ARCameraView).onStateChanged(source, event)
            1 -> {
                val h = target as LifecycleHolder
                val reg = h.registry
                val atLeastCreated = reg.currentState.isAtLeast(Lifecycle.State.CREATED)
                if (h.forced || atLeastCreated && event == Lifecycle.Event.ON_DESTROY) {
                    reg.handleLifecycleEvent(event)
                }
            }
            2 -> {
                Logger.log(LogTag("Flutter"), event.toString())
                if (event == Lifecycle.Event.ON_RESUME) {
                    val h = target as ActivityInfoHolder
                    if (h.registered) {
                        Apptentive.registerApptentiveActivityInfoCallback(h.callback)
                    }
                }
            }
            else -> {
                val h = target as StateHolder
                if (event == Lifecycle.Event.ON_START) {
                    h.started = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    h.started = false
                }
            }
        }
    }
}
