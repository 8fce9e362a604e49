// Stand-in for the Flutter embedding's image decoder settings: software allocation, so the bitmap can be read back.
package imaging

import android.graphics.ImageDecoder

object ImageDecoderHelper {
  @JvmStatic
  fun configureDecoder(decoder: ImageDecoder) {
    decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
  }
}
