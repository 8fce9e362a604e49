// Stand-in for androidx.credentials' cancellation check, known only by its shrunk name (credentials is a sign-in
// service).
package x0

import android.os.CancellationSignal

object d_2 {
  @JvmStatic
  fun a(signal: CancellationSignal?): Boolean = signal?.isCanceled ?: false
}
