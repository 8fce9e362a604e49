// Stand-in for Play In-App Review's unbind task (not served; known only by its shrunk name): closes the connection
// once no task waits on it.
package I5

import H5.ReviewConnection

class j_2(@JvmField val connection: ReviewConnection, @JvmField val kind: Int) : Runnable {
    override fun run() {
        synchronized(connection.f) {
            if (connection.e.isEmpty()) connection.bound = false
        }
    }
}
