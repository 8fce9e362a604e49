package app.codecs

import io.flutter.plugin.common.MessageCodec
import codec.StandardCodec

/** Makes the codec of a pigeon API; [kind] names the API. */
class CodecProvider(private val kind: Int) : () -> MessageCodec<Any?> {
    override fun invoke(): MessageCodec<Any?> = StandardCodec(1)
}
