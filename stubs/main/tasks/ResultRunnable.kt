// Stand-in for an androidx.credentials step (a sign-in service), as the app's shrunk build names it: hands the
// response to the controller's callback.
package tasks

class ResultRunnable(private val kind: Int, private val controller: z0.CredentialController, private val response: s0.k) : Runnable {
  override fun run() {
    controller.callback.onResult(response)
  }
}
