// Stand-in for an androidx.credentials controller's cancellation step (credentials is a
// sign-in service): runs the callback unless the call was cancelled.
package G

import android.os.CancellationSignal

object CancellationGuard {
  @JvmStatic
  fun runUnlessCanceled(signal: CancellationSignal?, callback: () -> Any?) {
    if (signal?.isCanceled != true) callback()
  }
}
