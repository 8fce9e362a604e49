// Stand-in for Glide's array pool, as the app's shrunk build names it: arrays kept by size for reuse.
package core

class BufferPool {
  private val free = ArrayList<ByteArray>()

  @Synchronized
  fun get(size: Int, type: Class<*>): Any {
    val index = free.indexOfFirst { it.size >= size }
    return if (index >= 0) free.removeAt(index) else ByteArray(size)
  }

  @Synchronized
  fun put(array: Any) {
    free.add(array as ByteArray)
  }
}
