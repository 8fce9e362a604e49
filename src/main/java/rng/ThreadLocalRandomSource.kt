/*
 * Supplies platform randomness from the calling thread's ThreadLocalRandom.
 */
package rng

import gb.AbstractPlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    override fun b(): Double {
        // Returns a double in [0, 99.9).
        return ThreadLocalRandom.current().nextDouble(99.9)
    }

    override fun getImpl(): Random {
        return ThreadLocalRandom.current()
    }
}
