// Stand-in for Firebase's ComponentFactory (not served).
package app.components

fun interface InstanceFactory {
  fun create(scope: ComponentScope): Any?
}
