// Stand-in for Play In-App Review's ReviewInfo (not served): the intent that shows the
// review flow, and whether the flow would do nothing.
package H5

import android.app.PendingIntent

class ReviewInfo(@JvmField val confirmationIntent: PendingIntent?, @JvmField val isNoOp: Boolean)
