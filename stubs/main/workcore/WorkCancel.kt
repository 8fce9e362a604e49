// Stand-in for WorkManager's cancel-by-id step as the app's shrunk build names it: the served work-runtime cancels the
// work spec.
package workcore

import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable
import java.util.UUID

object WorkCancel {
    @JvmStatic
    fun cancelById(workManager: WorkManagerImpl?, workSpecId: String?) {
        CancelWorkRunnable.forId(UUID.fromString(workSpecId), workManager!!).run()
    }
}
