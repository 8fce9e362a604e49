// Stand-in for an androidx.credentials callback, known only by its shrunk name (credentials is a sign-in service).
package s0

fun interface c_2 {
  fun onResult(result: Any?)
}
