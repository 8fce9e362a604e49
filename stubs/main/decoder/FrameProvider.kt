// Stand-in for media3's extractor role of a merged class, as the app's shrunk build names it.
package decoder

import extractor.InputSource
import extractor.SeekTable

interface FrameProvider {
  fun getSize(input: InputSource?): Long

  fun createEmptyFrame(): SeekTable

  fun onFrame(count: Int)

  fun reset()

  fun seek(position: Long)

  fun release()
}
