// Stand-in for the webview plugin's WebViewClient proxy as the app's shrunk build names it (no served artifact has
// this name): its registrar, whose pigeon API has the instance manager, the codec and the messenger.
package webview

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

class WebViewClientProxy(@JvmField val registrar: Registrar) {
    class Registrar(@JvmField val api: Api)

    class Api(@JvmField val instanceManager: InstanceManager, @JvmField val messenger: BinaryMessenger, private val codec: MessageCodec<Any?>) {
        fun codec(): MessageCodec<Any?> = codec
    }
}
