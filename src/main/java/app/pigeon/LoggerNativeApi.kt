/*
 * Registers the host logger on two pigeon channels: logEvent goes to LoggerNativeHandler kind 0
 * and shareLogs to kind 1, both bound to the same DeviceReport. A null api clears both handlers,
 * and the shared codec is built lazily on first access.
 */
package app.pigeon

import app.codecs.CodecProvider
import app.ixtefen.DeviceReport
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

object LoggerNativeApi {
    fun setUp(binaryMessenger: BinaryMessenger, api: DeviceReport?) {
        run {
            val messageChannelSuffix = ""
            val channelName = "dev.flutter.pigeon.scaniverse_flutter_module.LoggerNativeApi.logEvent$messageChannelSuffix"
            val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec, null)
            // These kinds must stay in step with LoggerNativeHandler.onMessage, where 0 writes a
            // log line and any other kind shares logs.
            if (api != null) {
                channel.setMessageHandler(LoggerNativeHandler(api, 0))
            } else {
                channel.setMessageHandler(null)
            }
        }
        run {
            val messageChannelSuffix = ""
            val channelName = "dev.flutter.pigeon.scaniverse_flutter_module.LoggerNativeApi.shareLogs$messageChannelSuffix"
            val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec, null)
            if (api != null) {
                channel.setMessageHandler(LoggerNativeHandler(api, 1))
            } else {
                channel.setMessageHandler(null)
            }
        }
    }
    val codec: MessageCodec<Any?> by lazy(CodecProvider(14))
}
