// Stand-in for an androidx.credentials step (a sign-in service), as the app's shrunk build names it: hands the
// failure to the controller's callback.
package app.callbacks

class ExceptionTask(private val subagent: Subagent, private val exception: t0.CredentialException, private val kind: Int) : Runnable {
  override fun run() {
    subagent.callback.onResult(exception)
  }
}
