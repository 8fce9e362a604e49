// Stand-in for Firebase's task runner, as the app's shrunk build names it.
package scheduling

import java.util.concurrent.Executor

interface TaskRunner : Executor
