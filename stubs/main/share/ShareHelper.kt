// Stand-in for the share_plus Flutter plugin's Share (not served): the context and the current activity.
package share

import android.app.Activity
import android.content.Context

class ShareHelper(@JvmField val context: Context, @JvmField var activity: Activity?)
