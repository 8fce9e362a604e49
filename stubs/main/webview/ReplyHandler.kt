// Stand-in for the webview plugin's pigeon reply as the app's shrunk build names it: hands the reply on.
package webview

import io.flutter.plugin.common.BasicMessageChannel

class ReplyHandler(private val callback: BasicMessageChannel.Reply<Any?>, private val kind: Int) : BasicMessageChannel.Reply<Any?> {
  override fun reply(reply: Any?) {
    callback.reply(reply)
  }
}
