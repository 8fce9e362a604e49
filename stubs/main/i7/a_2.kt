// Stand-in for a Firebase callback (not served), under the shrunk name the build gives it: a value or a failure.
package i7

interface a_2 {
    fun b(value: b_2)

    fun c(exception: Exception)
}
