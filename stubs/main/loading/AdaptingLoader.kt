// Stand-in for Glide's UrlLoader (not served), under the name the build gives it: a loader that hands each model to
// the loader it wraps.
package loading

class AdaptingLoader(@JvmField val wrapped: ResourceLoader, @JvmField val kind: Int) : ResourceLoader
