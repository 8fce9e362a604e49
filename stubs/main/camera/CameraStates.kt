// Stand-in for CameraX's camera2 camera internals as the app's shrunk build names them (CameraX is not served): the
// camera's state (0 initialized .. 7 reopening), its open sessions, its retries and its device callback.
package camera

class CameraSession {
    @JvmField var state = 0
    @JvmField var configAndCloseActive = false
    @JvmField var configAndCloseQueued = false
    @JvmField var errorCode = 0
    @JvmField val sessions = HashSet<Any>()
    @JvmField val retryHelper = RetryHelper()
    @JvmField val log = ArrayList<String>()

    fun debugLog(message: String, error: Throwable?) {
        log.add(message)
    }

    fun finishClose() {
        state = 0
    }

    fun tryOpen(fromScheduledRetry: Boolean) {
        state = 3
    }

    class RetryHelper {
        @JvmField var cancelled = false

        fun cancel() {
            cancelled = true
        }
    }

    companion object {
        @JvmStatic
        fun errorName(errorCode: Int): String = "ERROR_$errorCode"
    }
}

object CameraStates {
    private val names = arrayOf("INITIALIZED", "PENDING_OPEN", "OPENING", "OPENED", "CONFIGURED", "CLOSING", "RELEASING", "REOPENING")

    @JvmStatic
    fun stateName(state: Int): String = names.getOrElse(state) { "UNKNOWN" }

    @JvmStatic
    fun stateIndex(state: Int): Int = state
}

class DeviceCallback(@JvmField val camera: CameraSession)

interface SessionListener {
    fun notifyState(listener: SessionListener)
}

class SessionQueue(private val sink: (List<Any>) -> Unit) {
    @JvmField val lock = Any()
    @JvmField val pending = ArrayList<Any>()

    fun deliver(items: List<Any>) {
        sink(ArrayList(items))
    }
}
