// Stand-in for androidx.browser's engagement signals callback as the app's shrunk build names it.
package tabs

import android.os.Bundle

interface TabsCallback {
  fun onGreatestScrollPercentageIncreased(scrollPercentage: Int, extras: Bundle?)
}
