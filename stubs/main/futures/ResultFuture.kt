// Stand-in for androidx.concurrent's AbstractResolvableFuture as the app's shrunk build names it (no served artifact
// has this name): the value or the failure it was set to.
package futures

open class ResultFuture<T> {
    @Volatile var value: T? = null
    @Volatile var failure: Throwable? = null

    fun set(value: T): Boolean {
        this.value = value
        return true
    }

    fun setException(error: Throwable): Boolean {
        failure = error
        return true
    }
}
