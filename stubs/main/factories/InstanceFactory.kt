// Stand-in for a factory of a library, as the app's shrunk build names it.
package factories

interface InstanceFactory {
  fun create(): Any
}
