// Stand-in for media3's cue bundler as the app's shrunk build names it: a cue to a Bundle.
package media

import android.os.Bundle

class BundleConverter(private val kind: Int) {
  fun apply(item: Any?): Bundle {
    val bundle = Bundle()
    bundle.putString("0", item?.toString())
    return bundle
  }
}
