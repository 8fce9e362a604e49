// Stand-in for an androidx.credentials controller's cancellation step, known only by its shrunk name (credentials is a
// sign-in service): runs the callback unless the call was cancelled.
package G

import android.os.CancellationSignal

object b_2 {
  @JvmStatic
  fun e(signal: CancellationSignal?, callback: () -> Any?) {
    if (signal?.isCanceled != true) callback()
  }
}
