// Stand-in for Apptentive's message center activity (not served): the activity-result body that the app's shrunk
// build names `i`, which keeps the picked attachment.
package apptentive.com.android.feedback.messagecenter.view

import android.app.Activity
import android.net.Uri

class MessageCenterActivity : Activity() {
    val attachments = ArrayList<Uri>()

    companion object {
        fun i(activity: MessageCenterActivity, uri: Uri?) {
            if (uri != null) activity.attachments.add(uri)
        }
    }
}
