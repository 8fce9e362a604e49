/*
 * Registers the host side of the file uploader on four pigeon channels: scheduleUpload,
 * cancelUpload, removeUploadObserver and queryUpload. Each is served by FileUploaderHandler with
 * its own kind, from 0 to 3. Passing a null api clears all four handlers, so setUp also serves as
 * teardown. All channels share one lazily built codec.
 */
package app.pigeon

import app.codecs.CodecProvider
import app.ixtefen.UploadScheduler
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

object FileUploaderApi {
    fun setUp(binaryMessenger: BinaryMessenger, api: UploadScheduler?) {
        run {
            val messageChannelSuffix = ""
            val channelName = "dev.flutter.pigeon.scaniverse_flutter_module.FileUploaderApi.scheduleUpload$messageChannelSuffix"
            val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec, null)
            // With a null api the earlier handler is replaced by none, so later calls from Dart on
            // this channel get no host answer.
            if (api != null) {
                // The kind number is the only link between this channel and its branch in
                // FileUploaderHandler.onMessage, so a channel and its kind must change together.
                channel.setMessageHandler(FileUploaderHandler(api, 0))
            } else {
                channel.setMessageHandler(null)
            }
        }
        run {
            val messageChannelSuffix = ""
            val channelName = "dev.flutter.pigeon.scaniverse_flutter_module.FileUploaderApi.cancelUpload$messageChannelSuffix"
            val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec, null)
            if (api != null) {
                channel.setMessageHandler(FileUploaderHandler(api, 1))
            } else {
                channel.setMessageHandler(null)
            }
        }
        run {
            val messageChannelSuffix = ""
            val channelName = "dev.flutter.pigeon.scaniverse_flutter_module.FileUploaderApi.removeUploadObserver$messageChannelSuffix"
            val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec, null)
            if (api != null) {
                channel.setMessageHandler(FileUploaderHandler(api, 2))
            } else {
                channel.setMessageHandler(null)
            }
        }
        run {
            val messageChannelSuffix = ""
            val channelName = "dev.flutter.pigeon.scaniverse_flutter_module.FileUploaderApi.queryUpload$messageChannelSuffix"
            val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec, null)
            if (api != null) {
                channel.setMessageHandler(FileUploaderHandler(api, 3))
            } else {
                channel.setMessageHandler(null)
            }
        }
    }
    /**
     * Created during the first setUp and reused by every channel after that.
     */
    val codec: MessageCodec<Any?> by lazy(CodecProvider(11))
}
