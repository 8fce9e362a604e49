// Stand-in for Glide's model loader of a conversion spec, as the app's shrunk build names it.
package loaders

class SpecLoader(@JvmField val spec: ConversionSpec, @JvmField val kind: Int) : Loader
