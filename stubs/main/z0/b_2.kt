// Stand-in for an androidx.credentials controller, known only by its shrunk name (credentials is a sign-in service):
// its callback executor and callback.
package z0

import java.util.concurrent.Executor

class b_2(private val executor: Executor, @JvmField val callback: s0.c_2) {
  fun e(): Executor = executor
}
