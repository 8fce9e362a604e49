// Stand-in for Firebase's ComponentContainer (not served): what one component's factory may look up.
package app.components

import app.inject.ValueProvider

class ComponentScope(@JvmField val spec: ComponentSpec, @JvmField val runtime: ContainerRuntime) {
  fun get(type: Class<*>): Any? = runtime.get(type)

  fun getQualified(key: ComponentKey): Any? = runtime.getQualified(key)

  fun setOf(key: ComponentKey): Set<Any?> = runtime.setOf(key)

  fun providerOf(type: Class<*>): ValueProvider = ValueProvider { runtime.get(type) }
}
