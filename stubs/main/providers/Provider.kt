// Stand-in for firebase-components' Provider as the app's shrunk build names it (no served artifact has this name).
package providers

fun interface Provider<T> {
    fun get(): T
}
