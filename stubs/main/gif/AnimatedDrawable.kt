// Stand-in for Glide's GifDrawable as the app's shrunk build names it: the data of its frame decoder.
package gif

import java.nio.ByteBuffer

class AnimatedDrawable(data: ByteBuffer) {
  @JvmField val state = State(FrameLoader(Decoder(data)))

  class State(@JvmField val frameLoader: FrameLoader)

  class FrameLoader(@JvmField val decoder: Decoder)

  class Decoder(@JvmField val data: ByteBuffer)
}
