// Stand-in for an androidx.credentials step, known only by its shrunk name (credentials is a sign-in service): hands
// the failure to the controller's callback.
package z0

class a_2(private val controller: b_2, private val exception: t0.e_2, private val kind: Int) : Runnable {
  override fun run() {
    controller.callback.onResult(exception)
  }
}
