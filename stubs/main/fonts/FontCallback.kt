// Stand-in for androidx.core's font callback as the app's shrunk build names it.
package fonts

import android.graphics.Typeface

interface FontCallback {
  fun onTypefaceLoaded(typeface: Typeface?)
}
