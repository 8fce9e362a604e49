// Stand-in for Glide's model loader registry, as the app's shrunk build names it.
package loaders

class LoaderRegistry
