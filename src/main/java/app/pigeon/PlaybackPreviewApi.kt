/*
 * Lets Dart call resumePlayback on the host. setUp binds a handler that runs it and replies with a
 * wrapped result or error, or removes the handler when api is null.
 */
package app.pigeon

import app.codecs.CodecProvider
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** The playback preview's host API, called by Dart: resumePlayback plays the scan's frames again from the first. */
interface PlaybackPreviewApi {
    fun resumePlayback()

    companion object {
        fun setUp(binaryMessenger: BinaryMessenger, api: PlaybackPreviewApi?) {
            val messageChannelSuffix = ""
            val channelName = "dev.flutter.pigeon.scaniverse_flutter_module.PlaybackPreviewApi.resumePlayback$messageChannelSuffix"
            val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec, null)
            if (api != null) {
                // The incoming message is ignored, and any Throwable becomes an error reply, so a
                // failing call still gets an answer.
                channel.setMessageHandler { _, reply ->
                    val wrapped: List<Any?> = try {
                        api.resumePlayback()
                        wrapResult(null)
                    } catch (exception: Throwable) {
                        wrapError(exception)
                    }
                    reply.reply(wrapped)
                }
            } else {
                channel.setMessageHandler(null)
            }
        }

        // Built on first use; CodecProvider returns StandardCodec(1) whatever its kind.
        val codec: MessageCodec<Any?> by lazy(CodecProvider(12))
    }
}
