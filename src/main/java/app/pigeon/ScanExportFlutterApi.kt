/*
 * Sends export progress from native code to Dart over a Pigeon message channel, using a shared
 * lazily built codec.
 */
package app.pigeon

import codec.StandardCodec
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

class ScanExportFlutterApi(private val binaryMessenger: BinaryMessenger) {
    companion object {
        /** The codec used by ScanExportFlutterApi. */
        val codec: MessageCodec<Any?> by lazy {
            StandardCodec(1)
        }

    }
    /**
     * Always empty here, so the channel name never gets a suffix.
     */
    private val messageSuffix: String = ""
    fun exportProgressChanged(progress: Double, callback: (Result<Unit>) -> Unit)
    {
        val channelName =
            "dev.flutter.pigeon.scaniverse_flutter_module.ScanExportApi.exportProgressChanged" + (if (messageSuffix.isNotEmpty()) ".$messageSuffix" else "")
        // Each call builds a new channel. ChannelCallback receives the reply along with the
        // channel name and the caller's callback.
        BasicMessageChannel<Any?>(binaryMessenger, channelName, codec, null).send(wrapResult(progress), ChannelCallback(callback, channelName, 1))
    }
}
