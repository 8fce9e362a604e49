// Stand-in for Play In-App Review's ReviewInfo (not served; known only by its shrunk name): the intent that shows the
// review flow, and whether the flow would do nothing.
package H5

import android.app.PendingIntent

class d_2(@JvmField val confirmationIntent: PendingIntent?, @JvmField val isNoOp: Boolean)
