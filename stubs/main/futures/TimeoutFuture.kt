// Stand-in for CameraX's timeout future as the app's shrunk build names it (no served artifact has this name):
// holds the future, its timeout in milliseconds and the scheduler.
package futures

import java.util.concurrent.ScheduledExecutorService

class TimeoutFuture(
  @JvmField val source: Any?,
  @JvmField val timeoutMillis: Long,
  @JvmField val scheduler: ScheduledExecutorService,
)
