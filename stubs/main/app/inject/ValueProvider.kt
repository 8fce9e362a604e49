// Stand-in for Firebase's Provider (not served), as the app's shrunk build names it.
package app.inject

fun interface ValueProvider {
  fun get(): Any?
}
