// Stand-in for Glide's Resource as the app's shrunk build names it.
package engine

fun interface ResourceHolder {
  fun get(): Any?
}
