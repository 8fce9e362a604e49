// Stand-in for media3's Util helpers (media3 is not in the build): value clamping and zlib inflation.
package app.runnables

import java.util.zip.DataFormatException
import java.util.zip.Inflater

object MediaUtil {
  @JvmField
  val deviceInfo: String = "${android.os.Build.DEVICE}, ${android.os.Build.MODEL}, ${android.os.Build.MANUFACTURER}, ${android.os.Build.VERSION.SDK_INT}"

  @JvmStatic
  fun constrainValue(value: Int, min: Int, max: Int): Int = Math.max(min, Math.min(value, max))

  // Inflates the input into the output when it starts with a zlib header (0x78).
  @JvmStatic
  fun maybeInflate(input: ParsableByteArray, output: ParsableByteArray, inflater: Inflater): Boolean {
    if (input.bytesLeft() <= 0 || (input.data[input.position].toInt() and 0xFF) != 0x78) return false
    if (output.data.size < input.bytesLeft()) output.data = ByteArray(2 * input.bytesLeft())
    inflater.setInput(input.data, input.position, input.bytesLeft())
    try {
      var outputSize = 0
      while (true) {
        outputSize += inflater.inflate(output.data, outputSize, output.data.size - outputSize)
        if (inflater.finished()) {
          output.reset(output.data, outputSize)
          return true
        }
        if (inflater.needsDictionary() || inflater.needsInput()) return false
        if (outputSize == output.data.size) output.data = output.data.copyOf(output.data.size * 2)
      }
    } catch (e: DataFormatException) {
      return false
    } finally {
      inflater.reset()
    }
  }
}
