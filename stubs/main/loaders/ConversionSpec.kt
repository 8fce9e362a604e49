// Stand-in for Glide's model conversion spec, as the app's shrunk build names it.
package loaders

class ConversionSpec(@JvmField val kind: Int)
