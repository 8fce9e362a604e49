// Stand-in for a Flutter plugin's boolean result listener, under the name the build gave it.
package listeners

fun interface BooleanListener {
    fun onFinish(value: Boolean?)
}
