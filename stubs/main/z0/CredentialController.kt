// Stand-in for an androidx.credentials controller (credentials is a sign-in service):
// its callback executor and callback.
package z0

import java.util.concurrent.Executor

class CredentialController(private val executor: Executor, @JvmField val callback: s0.CredentialCallback) {
  fun executor(): Executor = executor
}
