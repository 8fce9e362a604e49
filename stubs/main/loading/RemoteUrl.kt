// Stand-in for Glide's GlideUrl (not served), under the name the build gives it.
package loading

class RemoteUrl(@JvmField val url: String)
