// Stand-in for CameraX's immediate future, as the app's shrunk build names it: done at once with its value.
package futures

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class ImmediateResult(private val value: Any?, private val kind: Int) : ListenableFuture<Any?> {
  override fun addListener(listener: Runnable, executor: Executor) {
    executor.execute(listener)
  }

  override fun cancel(mayInterruptIfRunning: Boolean): Boolean = false

  override fun isCancelled(): Boolean = false

  override fun isDone(): Boolean = true

  override fun get(): Any? = value

  override fun get(timeout: Long, unit: TimeUnit): Any? = value

  companion object {
    @JvmField val NULL_RESULT = ImmediateResult(null, 0)
  }
}
