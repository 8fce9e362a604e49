// Stand-in for Cap'n Proto's WirePointer/StructPointer helpers (package-private in the served runtime) as the
// app's shrunk build names them: the fields of a pointer word.
package serialization

object PointerUtils {
  @JvmStatic
  fun isNull(word: Long) = word == 0L

  /** Where the pointer at [position] points: one word past it, plus its signed offset. */
  @JvmStatic
  fun pointerOffset(position: Int, word: Long) = position + 1 + (word.toInt() shr 2)

  @JvmStatic
  fun dataWords(word: Long) = (word ushr 32).toShort()

  @JvmStatic
  fun pointerCount(word: Long) = (word ushr 48).toShort()

  /** The struct's size in words: its data words plus its pointers. */
  @JvmStatic
  fun offset(word: Long) = dataWords(word) + pointerCount(word)
}
