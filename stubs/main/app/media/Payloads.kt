// Stand-in for media3's parsable byte buffer and its timed consumer (the app's shrunk build names them so; no served
// artifact has these names).
package app.media

class PayloadBuffer(val data: ByteArray)

interface TimedPayloadConsumer {
    fun consume(time: Long, buffer: PayloadBuffer)
}
