// Stand-in for Cap'n Proto's segment reader as the app's shrunk build names it: a segment's words, and the
// message's read limit (buffer.setPointer charges a struct's words against it).
package serialization

import messages.NestingException

class ValueSource(private val words: LongArray, @JvmField val buffer: ReadLimit) {
  fun getWord(index: Int): Long = words[index]

  class ReadLimit(private var remaining: Long) {
    fun setPointer(words: Int) {
      remaining -= words
      if (remaining < 0) {
        throw NestingException("Exceeded read limit.", 16)
      }
    }
  }

  companion object {
    @JvmField
    val EMPTY = ValueSource(LongArray(1), ReadLimit(Long.MAX_VALUE))
  }
}
