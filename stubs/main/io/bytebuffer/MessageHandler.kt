// Stand-in for Flutter's BasicMessageChannel.Reply as the app's shrunk build names it (no served artifact has this
// name).
package io.bytebuffer

interface MessageHandler {
    fun handleReply(input: Any?)
}
