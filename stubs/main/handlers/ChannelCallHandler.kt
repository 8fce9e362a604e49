// Stand-in for the Flutter embedding's text-input and platform-view call handlers, as the app's shrunk build names
// them: no text-input or platform-view host is rebuilt, so every call is answered as not implemented.
package handlers

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ChannelCallHandler(private val owner: Any?, private val kind: Int) : MethodChannel.MethodCallHandler {
  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    result.notImplemented()
  }
}
