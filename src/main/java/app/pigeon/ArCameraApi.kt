/*
 * Sends AR camera events from the host to the Flutter side over pigeon message channels, one
 * channel per event, with each send wrapping its arguments in a positional list. Replies are
 * decoded by ChannelCallback kind 0, which hands the caller's callback a Result.
 */
package app.pigeon

import app.codecs.CodecProvider
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

@Suppress("UNCHECKED_CAST", "FunctionName", "NAME_SHADOWING")
class ArCameraApi(
    @JvmField val binaryMessenger: BinaryMessenger,
) {
    @JvmField val suffix: String = ""

    fun onLocalizeStateChanged(arg: LocalizationState?, callback: (Result<Unit>) -> Unit) {
        // suffix is fixed to empty in this class, so the channel name is always the bare base name
        // with no trailing dot and suffix.
        val messageChannelSuffix = if (suffix.isNotEmpty()) ".$suffix" else ""
        val channelName = "dev.flutter.pigeon.scaniverse_flutter_module.ArCameraApi.onLocalizeStateChanged$messageChannelSuffix"
        BasicMessageChannel<Any?>(binaryMessenger, channelName, codec, null).send(listOf(arg), ChannelCallback(callback, channelName, 0))
    }

    fun trackingChanged(lost: Boolean, reason: String?, callback: (Result<Unit>) -> Unit) {
        val messageChannelSuffix = if (suffix.isNotEmpty()) ".$suffix" else ""
        val channelName = "dev.flutter.pigeon.scaniverse_flutter_module.ArCameraApi.onTrackingStateChanged$messageChannelSuffix"
        // The channel is onTrackingStateChanged, not the Kotlin method's name, and the arguments
        // travel in the order lost then reason.
        BasicMessageChannel<Any?>(binaryMessenger, channelName, codec, null).send(listOf(lost, reason), ChannelCallback(callback, channelName, 0))
    }

    companion object {
        val codec: MessageCodec<Any?> by lazy(CodecProvider(9))
    }
}
