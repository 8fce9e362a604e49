// Stand-in for a library's view focus query as the app's shrunk build names it (no served artifact has this name).
package app.runnables

import android.view.View

interface FocusChecker {
    fun isViewFocused(view: View): Boolean
}
