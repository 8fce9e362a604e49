/*
 * Adapts task completion, location and boolean callbacks onto one Flutter method-channel Result,
 * with kind choosing how a completed task is reported. A Result accepts a single reply, so only
 * one of these callbacks should fire per instance.
 */
package plugin.callbacks

import android.location.Location
import apptentive.com.android.feedback.BooleanCallback
import io.flutter.plugin.common.MethodChannel.Result
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import errors.ErrorMessages
import listeners.BooleanListener
import location.LocationListener
import platform.LocationMapper

class LocationTaskCallback(
  @JvmField val result: Result,
  @JvmField val kind: Int
) : OnCompleteListener<Any?>,
  BooleanCallback,
  LocationListener,
  BooleanListener {

  /**
   * Values compared against kind; any other value reports a completed task as success(null).
   */
  companion object {
    const val CRASHLYTICS = 1
    const val LOCATION = 6
    const val BOOLEAN = 2
  }

  override fun onLocation(location: Location) {
    result.success(LocationMapper.toMap(location))
  }

  /**
   * The error code and message are both looked up from ErrorMessages for the integer.
   */
  override fun onError(error: Int) {
    when (kind) {
      LOCATION -> result.error(
        ErrorMessages.code(error),
        ErrorMessages.message(error),
        null
      )

      else -> result.error(
        ErrorMessages.code(error),
        ErrorMessages.message(error),
        null
      )
    }
  }

  /**
   * A failed task without an exception reports a fixed fallback message.
   */
  override fun onComplete(task: Task<Any?>) {
    when (kind) {
      CRASHLYTICS ->
        if (task.isSuccessful) {
          result.success(task.result)
        } else {
          val exception = task.exception
          result.error(
            "firebase_crashlytics",
            if (exception != null) exception.message else "An unknown error occurred",
            null
          )
        }
      // Reports only whether the task succeeded, not its result.
      BOOLEAN -> result.success(task.isSuccessful)
      else -> result.success(null)
    }
  }

  override fun onFinish(value: Boolean?) {
    result.success(value)
  }
}
