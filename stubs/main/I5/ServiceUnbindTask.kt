// Stand-in for Play In-App Review's unbind task (not served): closes the connection
// once no task waits on it.
package I5

import H5.ReviewConnection

class ServiceUnbindTask(@JvmField val connection: ReviewConnection, @JvmField val kind: Int) : Runnable {
    override fun run() {
        synchronized(connection.lock) {
            if (connection.pendingTasks.isEmpty()) connection.bound = false
        }
    }
}
