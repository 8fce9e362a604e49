// Stand-in for Firebase In-App Messaging's dismiss step (not served): the display of the message and the activity it
// shows on.
package presenter

import android.app.Activity
import android.view.View
import android.view.ViewGroup

class DismissTask(@JvmField val display: Display, @JvmField val activity: Activity) {
  class Display {
    @JvmField var inAppMessage: Any? = null
    @JvmField var dismissListener: Any? = null
    @JvmField var view: View? = null

    fun removeDisplayedView(activity: Activity) {
      (view?.parent as? ViewGroup)?.removeView(view)
      view = null
    }
  }
}
