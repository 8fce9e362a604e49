// Stand-in for the registry's default entries, as the app's shrunk build names them.
package app.registry

class RegistryDefaults {
  companion object {
    @JvmField val DEFAULT = RegistryDefaults()
  }
}
