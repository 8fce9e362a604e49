package app.pigeon

import app.codecs.CodecProvider
import app.messaging.Messenger
import io.flutter.plugin.common.MessageCodec

@Suppress("UNCHECKED_CAST", "FunctionName", "NAME_SHADOWING")
class CaptureApi(
    private val binaryMessenger: Messenger,
) {
    private val suffix: String = ""

    companion object {
        val codec: MessageCodec<Any?> by lazy(CodecProvider(10))
    }
}
