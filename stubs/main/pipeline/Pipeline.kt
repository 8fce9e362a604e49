// Stand-in for pipeline pieces of a bundled library as the app's shrunk build names them (no served artifact has
// these names): a preparer, a state reset under its lock, and a request processor with its config and last result.
package pipeline

import com.google.android.gms.internal.firebase_auth_api.G8
import java.util.concurrent.atomic.AtomicReference

fun interface Preparer {
    fun prepare()
}

class LockedState {
    @JvmField val lock = Any()
    @JvmField var resets = 0

    fun reset() {
        resets++
    }
}

abstract class RequestProcessor(@JvmField val config: Any?) {
    @JvmField val result = AtomicReference<Any?>()

    abstract fun process(request: G8, config: Any?, attempt: Int): Any?
}
