// Stand-in for a serial executor as the app's shrunk build names it (library not identified): runs posted tasks one
// after another on the executor it wraps.
package scheduling

import java.util.concurrent.Executor

class SerialExecutor(executor: Executor) {
    private val serial = app.concurrent.SerialExecutor(executor)

    fun post(task: Runnable) {
        serial.execute(task)
    }
}
