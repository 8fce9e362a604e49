// Stand-in for WorkManager's WorkSpec.generationalId() as the app's shrunk build names it: the served work-runtime
// builds the id.
package workspecs

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId

object WorkSpecIds {
    @JvmStatic
    fun generationalIdOf(workSpec: WorkSpec): WorkGenerationalId = workSpec.generationalId()
}
