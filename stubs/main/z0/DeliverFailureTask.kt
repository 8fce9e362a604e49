// Stand-in for an androidx.credentials step (credentials is a sign-in service): hands
// the failure to the controller's callback.
package z0

class DeliverFailureTask(private val controller: CredentialController, private val exception: t0.CredentialException, private val kind: Int) : Runnable {
  override fun run() {
    controller.callback.onResult(exception)
  }
}
