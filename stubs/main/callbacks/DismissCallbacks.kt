// Stand-in for Firebase In-App Messaging's dismiss listener (not served).
package callbacks

import messages.DismissType

interface DismissCallbacks {
  fun onDismiss(type: DismissType)
}
