// Stand-in for a uri loader of a bundled library as the app's shrunk build names it (no served artifact has this
// name): whether it is enabled or loading, and the uris it was asked to load.
package loader

import android.net.Uri

class UriLoader {
    @JvmField var enabled = false
    @JvmField var loading = false
    @JvmField val loaded = ArrayList<Uri>()

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun load(uri: Uri) {
        loaded.add(uri)
    }
}
