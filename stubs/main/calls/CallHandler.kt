// Stand-in for the Flutter embedding's method handlers of its system channels, as the app's shrunk build names them:
// kind 3 serves "flutter/mousecursor" (activateSystemCursor); other kinds answer that a method is not implemented.
package calls

import app.bridge.DelegateHolder
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class CallHandler(private val holder: DelegateHolder, private val kind: Int) : MethodChannel.MethodCallHandler {
  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    if (kind == 3 && call.method == "activateSystemCursor") {
      val arguments = call.arguments as Map<*, *>
      holder.setCursorType(arguments["kind"] as String)
      result.success(true)
    } else {
      result.notImplemented()
    }
  }
}
