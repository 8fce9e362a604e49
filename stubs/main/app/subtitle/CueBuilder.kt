// Stand-in for media3's PGS cue builder state (media3 is not in the build).
package app.subtitle

import app.runnables.ParsableByteArray

class CueBuilder {
  @JvmField val bitmapData = ParsableByteArray()
  @JvmField val palette = IntArray(256)
  @JvmField var colorsSet = false
  @JvmField var planeWidth = 0
  @JvmField var planeHeight = 0
  @JvmField var bitmapX = 0
  @JvmField var bitmapY = 0
  @JvmField var bitmapWidth = 0
  @JvmField var bitmapHeight = 0
}
