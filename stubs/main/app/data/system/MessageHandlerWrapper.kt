// Stand-in for the Flutter embedding's handler wrapper of a message channel, as the app's shrunk build names it.
package app.data.system

import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import java.nio.ByteBuffer

class MessageHandlerWrapper(private val kind: Int, private val channel: ApiSupport, private val handler: BasicMessageChannel.MessageHandler<Any?>) :
  BinaryMessenger.BinaryMessageHandler {
  @Suppress("UNCHECKED_CAST")
  override fun onMessage(message: ByteBuffer?, reply: BinaryMessenger.BinaryReply) {
    val codec = channel.tertiary as MessageCodec<Any?>
    try {
      handler.onMessage(codec.decodeMessage(message)) { value -> reply.reply(codec.encodeMessage(value)) }
    } catch (e: RuntimeException) {
      Log.e("BasicMessageChannel#" + channel.secondary, "Failed to handle message", e)
      reply.reply(null)
    }
  }
}
