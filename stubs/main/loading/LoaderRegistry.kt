// Stand-in for Glide's MultiModelLoaderFactory (not served), under the name the build gives it: the loaders registered
// for a model and data class.
package loading

class LoaderRegistry {
    private val loaders = HashMap<Pair<Class<*>, Class<*>>, ResourceLoader>()

    fun register(model: Class<*>, data: Class<*>, loader: ResourceLoader) {
        loaders[model to data] = loader
    }

    fun build(model: Class<*>, data: Class<*>): ResourceLoader =
        loaders[model to data] ?: throw IllegalStateException("No loader for $model to $data")
}
