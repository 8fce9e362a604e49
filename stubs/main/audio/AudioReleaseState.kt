// Stand-in for media3's shared audio-track release executor state as the app's shrunk build names it (media3 is not
// in the build).
package audio

import java.util.concurrent.ExecutorService

object AudioReleaseState {
    @JvmField val lock = Any()
    @JvmField var pendingCount = 0
    @JvmField var executor: ExecutorService? = null
}
