// Stand-in for Guava's Function as CameraX uses it, under the app's shrunk build's name.
package transforms

fun interface Transform : functions.Action1 {
  fun apply(input: Any?): Any?
}
