// Stand-in for emoji2's load callback that shuts its executor down once loading ends, as the app's shrunk build names
// it.
package emoji

import emojicallback.LoadCallback
import java.util.concurrent.ThreadPoolExecutor

class ExecutorLoadCallback(private val callback: LoadCallback, private val executor: ThreadPoolExecutor) : LoadCallback {
    override fun onLoaded(repo: Any?) {
        try {
            callback.onLoaded(repo)
        } finally {
            executor.shutdown()
        }
    }

    override fun onFailed(error: Throwable) {
        try {
            callback.onFailed(error)
        } finally {
            executor.shutdown()
        }
    }
}
