// Stand-in for androidx.credentials' cancellation check (credentials is a sign-in
// service).
package x0

import android.os.CancellationSignal

object CancellationCheck {
  @JvmStatic
  fun isCanceled(signal: CancellationSignal?): Boolean = signal?.isCanceled ?: false
}
