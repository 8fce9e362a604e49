// Stand-in for the Flutter embedding's reply decoder of a message channel, as the app's shrunk build names it.
package app.messaging

import app.data.system.ApiSupport
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import java.nio.ByteBuffer

class ReplyHandler(private val kind: Int, private val channel: ApiSupport, private val callback: BasicMessageChannel.Reply<Any?>) :
  BinaryMessenger.BinaryReply {
  @Suppress("UNCHECKED_CAST")
  override fun reply(reply: ByteBuffer?) {
    callback.reply((channel.tertiary as MessageCodec<Any?>).decodeMessage(reply))
  }
}
