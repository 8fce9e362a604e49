// Stand-in for WorkManager's Processor internals as the app's shrunk build names them (the served work-runtime keeps
// them private): the running workers by work spec id, the listeners told when one is done, and starting work.
package work

import androidx.work.impl.model.WorkGenerationalId

class WorkProcessor {
    @JvmField val lock = Any()
    @JvmField val listeners = ArrayList<WorkDoneListener>()
    private val workers = HashMap<String, WorkTask>()
    @JvmField val started = ArrayList<StartToken?>()

    fun findWorker(workSpecId: String): WorkTask? = workers[workSpecId]

    fun removeWorker(workSpecId: String): WorkTask? = workers.remove(workSpecId)

    fun startWork(token: StartToken?, extras: Any?): Boolean = synchronized(lock) { started.add(token) }

    companion object {
        const val TAG = "Processor"
    }
}

class WorkTask(@JvmField val workSpec: androidx.work.impl.model.WorkSpec)

class StartToken(@JvmField val id: WorkGenerationalId)

fun interface WorkDoneListener {
    fun onDone(id: WorkGenerationalId, needsReschedule: Boolean)
}
