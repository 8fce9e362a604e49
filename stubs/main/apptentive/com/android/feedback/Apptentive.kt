// Stand-in for the Apptentive SDK (apptentive.com.android.feedback, not served): the callback through which the
// SDK asks the app for its current activity.
package apptentive.com.android.feedback

import android.app.Activity

fun interface ApptentiveActivityInfoCallback {
    fun getApptentiveActivityInfo(): Activity?
}

object Apptentive {
    var activityInfoCallback: ApptentiveActivityInfoCallback? = null
        private set

    @JvmStatic
    fun registerApptentiveActivityInfoCallback(callback: ApptentiveActivityInfoCallback) {
        activityInfoCallback = callback
    }
}
