// Stand-in for scheduled work, its queue and channel, as the app's shrunk build names them (library not identified):
// a work item's handle, a queue that processes, a channel whose executor runs its tasks.
package work

import java.util.ArrayDeque
import java.util.concurrent.Executor
import status.StatusFlags

class ScheduledWork(@JvmField val handle: Handle?) {
    @JvmField var current: Any? = null

    /** A running piece of work: its status, and a call that winds it up. */
    class Handle(@JvmField val flags: StatusFlags) {
        fun close() {
            flags.closed = true
        }
    }
}

class QueueProcessor {
    @JvmField val queue = ArrayDeque<Runnable>()

    fun process() {
        while (true) (queue.poll() ?: return).run()
    }
}

class WorkChannel(@JvmField val executor: Executor) {
    @JvmField val pending = ArrayDeque<Runnable>()
}

class ChannelHandle(@JvmField val channel: WorkChannel)

/** Kind 12 runs the channel's pending tasks. */
class ChannelTask(@JvmField val channel: WorkChannel, @JvmField val kind: Int) : Runnable {
    override fun run() {
        while (true) (synchronized(channel.pending) { channel.pending.poll() } ?: return).run()
    }
}
