// Stand-in for the registry's map factory, as the app's shrunk build names it.
package app.registry

object Maps {
  @JvmStatic
  fun newMap(): HashMap<Any?, Any?> = HashMap()
}
