/*
 * Delivers one callback chosen by kind, passing the integer code and the untyped payload to a
 * target that each branch casts to its own type. Branch 0 fans an event out to a set of listener
 * entries. The others make one call each on an activity result registry, a tabs callback, a result
 * sink, a receiver or a camera callback. Any kind above 7, or any negative kind, is treated as a
 * camera device error.
 */
package app.runnables

import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Bundle

import activity.HostResultRegistry
import capture.CaptureCallbackWrapper
import contract.ImmediateResult
import delegates.ResultSink
import device.StateCallbackWrapper
import dispatch.Receiver
import app.bridge.DelegateHolder
import messages.Message
import records.DataRecord
import tabs.TabsCallback

import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

class DispatchTask(
    val target: Any?,
    val code: Int,
    val payload: Any?,
    val kind: Int,
) : Runnable {

    /**
     * The secondary constructor takes the payload as an AutoCloseable and moves it into the
     * primary constructor's payload slot.
     */
    constructor(target: Any?, closeable: AutoCloseable?, code: Int, kind: Int) : this(target, code, closeable, kind)

    override fun run() {
        when (kind) {
            0 -> {
                // Iterating a CopyOnWriteArraySet walks a snapshot, so entries added or removed
                // during delivery do not disturb this loop.
                val observerList = target as CopyOnWriteArraySet<ListenerEntry>
                for (wrapper in observerList) {
                    // Released entries are skipped entirely.
                    if (!wrapper.released) {
                        // -1 means the event carries no flag
                        if (code != -1) {
                            wrapper.flags.add(code)
                        }
                        // Each delivered entry is marked as needing a finish event before the
                        // event is invoked on its listener.
                        wrapper.needsFinishEvent = true
                        (payload as ListenerEvent).invoke(wrapper.listener)
                    }
                }
            }

            1 -> {
                val activityResultRegistry = target as HostResultRegistry
                val output = (payload as ImmediateResult).value
                // An unknown request code gives a null key, and the result is dropped.
                val key = activityResultRegistry.requestCodeToKey[code]

                val registeredCallback = key?.let {
                    activityResultRegistry.keyToCallback[it]
                }

                if (key != null) {
                    // With no callback registered, the result is parked in parsedPendingResults
                    // after its pendingResults entry is removed. With a callback, the result is
                    // delivered only if the key was still in launchedKeys, so a repeat with no new
                    // launch is not delivered.
                    if (registeredCallback?.callback == null) {
                        activityResultRegistry.pendingResults.remove(key)
                        activityResultRegistry.parsedPendingResults[key] = output
                    } else {
                        val callback = registeredCallback.callback
                        if (activityResultRegistry.launchedKeys.remove(key)) {
                            callback.onActivityResult(output)
                        }
                    }
                }
            }

            2 -> {
                val activityResultRegistry = target as HostResultRegistry
                val exception = payload as IntentSender.SendIntentException
                // The send failure is wrapped in an Intent under the intent-sender request action
                // and dispatched with result code 0.
                val intent =
                    Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra(
                            "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                            exception,
                        )

                activityResultRegistry.dispatchResult(code, 0, intent)
            }

            3 -> {
                val tabsCallback = target as TabsCallback
                val key = payload as Bundle?
                tabsCallback.onGreatestScrollPercentageIncreased(code, key)
            }

            4 -> {
                val sink = (target as DelegateHolder).delegate as ResultSink
                val field = payload as Serializable?
                sink.deliver(code, field)
            }

            5 -> {
                val message = payload as Message?
                val receiver = target as Receiver
                receiver.receiveMessage(code, message)

            }

            6 -> {
                val record = payload as DataRecord?
                val receiver = target as Receiver

                receiver.receiveRecord(code, record)
            }

            7 -> {
                val deviceStateCallback = (target as CaptureCallbackWrapper).callback as CameraCaptureSession.CaptureCallback
                val session = payload as CameraCaptureSession
                // Kind 7 and the fallback branch pass code to the wrapped camera callback, as the
                // sequence id or as the error code respectively.
                deviceStateCallback.onCaptureSequenceAborted(session, code)
            }

            else -> {
                val state = (target as StateCallbackWrapper).callback as CameraDevice.StateCallback
                val device = payload as CameraDevice
                state.onError(device, code)
            }
        }
    }
}
