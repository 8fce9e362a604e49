// Stand-in for the HTTP client helpers (time units, stream reading) that the app's shrunk build names this way.
package app.util

import java.io.InputStream

object MapUtils {
  @JvmStatic
  fun secondsToMillis(seconds: Double): Double = seconds * 1000.0

  @JvmStatic
  fun readBytes(input: InputStream): ByteArray = input.readBytes()
}
