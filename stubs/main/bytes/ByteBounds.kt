// Stand-in for okio's range check as the app's shrunk build names it.
package bytes

object ByteBounds {
  @JvmStatic
  fun checkRange(size: Int, offset: Int, byteCount: Int) {
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
      throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
  }
}
