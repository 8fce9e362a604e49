// Stand-in for an androidx.credentials step (a sign-in service), as the app's shrunk build names it: hands the
// response to the controller's callback.
package app.callbacks

class EventTask(private val kind: Int, private val subagent: Subagent, private val response: s0.k) : Runnable {
  override fun run() {
    subagent.callback.onResult(response)
  }
}
