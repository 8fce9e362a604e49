// Stand-in for Firebase's UserAgentPublisher (not served), as the app's shrunk build names it.
package app.bridge

fun interface UserAgentSource {
  fun getUserAgent(): String
}
