// Stand-in for the webview plugin's JavaScript channel (not served): its pigeon API and registrar.
package webview

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

class ScriptChannel(@JvmField val api: Api) {
  class Api(@JvmField val registrar: Registrar)

  class Registrar(@JvmField val messenger: BinaryMessenger, @JvmField val instanceManager: InstanceManager, private val codec: MessageCodec<Any?>) {
    fun codec(): MessageCodec<Any?> = codec
  }
}
