// Stand-in for a countdown shared by tasks as the app's shrunk build names it (library not identified): done when it
// reaches zero, failed when it goes below.
package sync

class SharedCounter(@JvmField var count: Long) {
    @JvmField val lock = Any()
    @JvmField var released = false
    @JvmField var failure: Throwable? = null

    fun complete() {
        released = true
    }
}
