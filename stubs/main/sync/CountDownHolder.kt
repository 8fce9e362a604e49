// Stand-in for a library holder of a CountDownLatch (library not identified, not served).
package sync

import java.util.concurrent.CountDownLatch

class CountDownHolder(@JvmField val latch: CountDownLatch)
