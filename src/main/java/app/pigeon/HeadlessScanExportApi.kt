/*
 * Registers the host handler for exporting a scan on one pigeon channel, passing each message to
 * CallbackDispatcher. Passing a null api removes that handler again. The channel's codec is
 * created once, on first use, and then kept.
 */
package app.pigeon

import app.callbacks2.CallbackDispatcher
import app.codecs.CodecProvider
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

object HeadlessScanExportApi {
    fun setUp(binaryMessenger: BinaryMessenger, api: ScanExportHostApi?) {
        run {
            val messageChannelSuffix = ""
            val channelName = "dev.flutter.pigeon.scaniverse_flutter_module.HeadlessScanExportApi.exportScan$messageChannelSuffix"
            val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec, null)
            if (api != null) {
                channel.setMessageHandler(CallbackDispatcher(api, 14))
            } else {
                channel.setMessageHandler(null)
            }
        }
    }
    val codec: MessageCodec<Any?> by lazy(CodecProvider(13))
}
