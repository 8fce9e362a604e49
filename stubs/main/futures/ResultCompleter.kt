// Stand-in for a completer of a cancellable future as the app's shrunk build names it (no served artifact has this
// name): the value or the failure it was given.
package futures

class ResultCompleter<T> {
    @Volatile var value: T? = null
    @Volatile var failure: Throwable? = null

    fun complete(value: T) {
        this.value = value
    }

    fun fail(error: Throwable) {
        failure = error
    }
}
