package viewport

import com.mapbox.common.Cancelable
import kotlin.jvm.internal.Ref

/**
 * On cancel either raises a shared cancelled flag (kind 0) or stops a [CameraUpdater].
 */
class CancelFlagSetter(val target: Any?, val kind: Int) : Cancelable {

    override fun cancel() {
        when (kind) {
            // Kind 0 stops nothing itself. Code sharing the same BooleanRef must check the flag.
            0 -> {
                (target as Ref.BooleanRef).element = true
            }
            else -> (target as CameraUpdater).stopUpdatingCamera()
        }
    }
}
