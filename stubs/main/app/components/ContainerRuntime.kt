// Stand-in for Firebase's ComponentRuntime (not served): instances and sets of instances by key.
package app.components

class ContainerRuntime {
  private val instances = HashMap<ComponentKey, Any?>()
  private val sets = HashMap<ComponentKey, MutableSet<Any?>>()

  fun register(key: ComponentKey, instance: Any?) {
    instances[key] = instance
    sets.getOrPut(key) { LinkedHashSet() }.add(instance)
  }

  fun get(type: Class<*>): Any? = instances[ComponentKey.of(type)]

  fun getQualified(key: ComponentKey): Any? = instances[key]

  fun setOf(key: ComponentKey): Set<Any?> = sets[key] ?: emptySet()
}
