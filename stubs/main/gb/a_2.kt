// Stand-in for the Kotlin standard library's AbstractPlatformRandom (internal to the library, so not reachable by
// name), under its shrunk name: a kotlin.random.Random that draws from the java.util.Random that d() gives.
package gb

import kotlin.random.Random

abstract class a_2 : Random() {
    abstract fun b(): Double

    abstract fun d(): java.util.Random

    override fun nextBits(bitCount: Int): Int = (d().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
}
