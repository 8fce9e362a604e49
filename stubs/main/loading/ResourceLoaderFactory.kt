// Stand-in for Glide's ModelLoaderFactory (not served), under the name the build gives it.
package loading

interface ResourceLoaderFactory {
    fun createStreamFactory(cache: LoaderRegistry?): ResourceLoader
}
