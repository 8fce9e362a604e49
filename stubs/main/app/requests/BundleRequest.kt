// Stand-in for a library's broadcast handler as the app's shrunk build names it.
package app.requests

interface BundleRequest {
  fun handleBroadcast()
}
