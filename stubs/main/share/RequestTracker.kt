// Stand-in for a plugin's queue of pending requests (library not identified, not served).
package share

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

class RequestTracker {
    @JvmField
    val pending: Queue<Any?> = ConcurrentLinkedQueue()
}
