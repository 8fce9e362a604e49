// Stand-in for the Flutter embedding's deferred component channel handler, as the app's shrunk build names it: with no
// deferred component manager (the engine is not rebuilt) every call is not implemented.
package handler

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ComponentCallHandler(private val owner: Any, private val kind: Int) : MethodChannel.MethodCallHandler {
  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    result.notImplemented()
  }
}
