// Stand-in for a task bound to its owner as the app's shrunk build names it (library not identified); kind 10 runs an
// uploader's pending upload.
package util

import transport.Uploader

class BoundTask(@JvmField val owner: Uploader, @JvmField val kind: Int) : Runnable {
    @JvmField var ran = 0

    override fun run() {
        ran++
    }
}
