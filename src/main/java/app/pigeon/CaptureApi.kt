/*
 * Forwards an enterprise URL from the host to Flutter on a single pigeon channel. The reply goes
 * to ChannelTask kind 1, which writes a failure to the error log, so the outcome of the call shows
 * up only there.
 */
package app.pigeon

import app.codecs.CodecProvider
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

@Suppress("UNCHECKED_CAST", "FunctionName", "NAME_SHADOWING")
class CaptureApi(
    private val binaryMessenger: BinaryMessenger,
) {
    private val suffix: String = ""

    fun handleEnterpriseUrl(urlArg: String, callback: (Result<Unit>) -> Unit) {
        val messageChannelSuffix = if (suffix.isNotEmpty()) ".$suffix" else ""
        val channelName = "dev.flutter.pigeon.scaniverse_flutter_module.CaptureApi.handleEnterpriseUrl$messageChannelSuffix"
        BasicMessageChannel<Any?>(binaryMessenger, channelName, codec, null).send(listOf(urlArg), ChannelTask(callback, channelName, 1))
    }

    companion object {
        /**
         * Built on first access and then shared by every instance through the companion object.
         */
        val codec: MessageCodec<Any?> by lazy(CodecProvider(10))
    }
}
