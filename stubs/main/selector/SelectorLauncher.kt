// Stand-in for androidx.credentials' selector launcher as the app's shrunk build names it: the callback its result
// goes to.
package selector

import credentials.SelectorLaunchException

interface SelectorLauncher {
    fun resultCallback(): ResultCallback

    interface ResultCallback {
        fun onError(error: SelectorLaunchException)
    }
}
