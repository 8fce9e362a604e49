// Stand-in for media3's caption reader (the app's shrunk build names it so; no served artifact has this name): hands
// each timed payload to every output.
package app.captions

import app.media.PayloadBuffer
import app.media.TimedPayloadConsumer

object CaptionReader {
    fun consume(time: Long, buffer: PayloadBuffer, outputs: List<TimedPayloadConsumer>) {
        for (output in outputs) output.consume(time, buffer)
    }
}
