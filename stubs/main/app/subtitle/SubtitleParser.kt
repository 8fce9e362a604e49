// Stand-in for media3's SubtitleParser (media3 is not in the build).
package app.subtitle

import app.runnables.Consumer

interface SubtitleParser {
  fun getCueReplacementBehavior(): Int

  fun parse(data: ByteArray, offset: Int, length: Int, outputOptions: OutputOptions, output: Consumer)
}
