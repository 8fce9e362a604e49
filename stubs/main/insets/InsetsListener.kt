// Stand-in for a view's window insets listener and its insets as the app's shrunk build names them (no served
// artifact has these names).
package insets

import android.view.View

class ViewInsets

interface InsetsListener {
    fun applyWindowInsets(view: View, insets: ViewInsets): ViewInsets
}
