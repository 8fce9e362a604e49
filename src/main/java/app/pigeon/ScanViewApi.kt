/*
 * Registers one message channel per scan view method under a fixed name prefix. Each channel's
 * handler carries that method's op, a null api leaves every channel without a handler, and all
 * channels share one codec built on first use.
 */
package app.pigeon

import app.codecs.CodecProvider
import app.lorreza.vps.ScanController
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** The scan view's host API: each method's channel goes to [ScanViewCallHandler] with the method's op. */
object ScanViewApi {
    fun setUp(binaryMessenger: BinaryMessenger, api: ScanController?) {
        // A name's index in this list is its op: startScanner is 0 and setExposureBias is 4.
        listOf("startScanner", "stopScanner", "getVoxelSize", "setFocusLensPosition", "setExposureBias")
            .forEachIndexed { op, method ->
                val channelName = "dev.flutter.pigeon.scaniverse_flutter_module.ScanViewApi.$method"
                val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec, null)
                channel.setMessageHandler(api?.let { ScanViewCallHandler(it, op) })
            }
    }
    val codec: MessageCodec<Any?> by lazy(CodecProvider(15))
}
