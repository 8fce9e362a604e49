// Stand-in for RxJava's disposable, as the app's shrunk build names it.
package resources

interface Releasable {
  fun dispose()
}
