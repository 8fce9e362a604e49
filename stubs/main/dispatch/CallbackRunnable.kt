// Stand-in for an androidx.credentials step (a sign-in service), as the app's shrunk build names it: runs the
// callback.
package dispatch

class CallbackRunnable(private val callback: s0.CredentialCallback, private val kind: Int) : Runnable {
  override fun run() {
    callback.onResult(null)
  }
}
