// Stand-in for media3's LoaderErrorThrower as the app's shrunk build names it.
package app.shared

interface LoaderErrorSource {
  fun maybeThrowError()
}
