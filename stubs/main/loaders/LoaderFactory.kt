// Stand-in for Glide's model loader factory, as the app's shrunk build names it.
package loaders

interface LoaderFactory {
  fun build(registry: LoaderRegistry): Loader
}
