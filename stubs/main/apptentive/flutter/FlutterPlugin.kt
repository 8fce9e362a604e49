// Stand-in for the Apptentive Flutter plugin class (not served): its channel, the activity it is attached to, whether
// it registered, and the callback that gives the SDK that activity.
package apptentive.flutter

import android.app.Activity
import apptentive.com.android.feedback.ApptentiveActivityInfoCallback
import io.flutter.plugin.common.MethodChannel

class FlutterPlugin(val channel: MethodChannel) {
    var activity: Activity? = null
    var registered = false
    val activityInfoCallback = ApptentiveActivityInfoCallback { activity }
}
