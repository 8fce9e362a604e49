// Stand-in for a library clock offset holder (not served), under the name the build gives it: the offset between
// wall and elapsed time, computed once.
package clock

import android.os.SystemClock

object ClockSync {
    @JvmField val initLock = Any()
    @JvmField val stateLock = Any()
    @JvmField var initialized = false
    @JvmField var offset = 0L

    @JvmStatic
    fun computeOffset(): Long = System.currentTimeMillis() - SystemClock.elapsedRealtime()
}
