// Stand-in for Apptentive's link navigation activity (not served): the activity-result body that the app's shrunk
// build names `i`; a finished link closes the activity.
package apptentive.com.android.feedback.link.view

import android.app.Activity
import app.results.ActivityOutcome

class NavigateTolinkActivity : Activity() {
    companion object {
        fun i(activity: NavigateTolinkActivity, outcome: ActivityOutcome?) = activity.finish()
    }
}
