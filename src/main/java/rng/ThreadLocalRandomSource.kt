package rng

import gb.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : a_2() {
    override fun b(): Double {
        // Uniform value in [0.0, 99.9); each thread draws from its own generator.
        return ThreadLocalRandom.current().nextDouble(99.9)
    }

    override fun d(): Random {
        return ThreadLocalRandom.current()
    }
}
