// Stand-in for the Kotlin standard library's AbstractPlatformRandom (internal to the library, so not reachable by
// name): a kotlin.random.Random that draws from the java.util.Random that getImpl() gives.
package gb

import kotlin.random.Random

abstract class AbstractPlatformRandom : Random() {
    abstract fun b(): Double

    abstract fun getImpl(): java.util.Random

    override fun nextBits(bitCount: Int): Int = (getImpl().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
}
