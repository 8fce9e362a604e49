// Stand-in for Firebase's Qualified (not served): a component type with an optional qualifier.
package app.components

data class ComponentKey(val qualifier: Class<*>?, val type: Class<*>) {
  companion object {
    @JvmStatic
    fun of(type: Class<*>): ComponentKey = ComponentKey(null, type)
  }
}
