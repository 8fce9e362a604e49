// Stand-in for Firebase's instance provider, as the app's shrunk build names it.
package providers

fun interface InstanceProvider {
  fun get(): Any?
}
