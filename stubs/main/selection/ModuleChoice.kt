// Stand-in for Play services' DynamiteModule selection (not served), as the app's shrunk build names it.
package selection

class ModuleChoice {
  @JvmField var localVersion = 0
  @JvmField var remoteVersion = 0
  @JvmField var selection = 0
}
