// Stand-in for the Flutter embedding's default handler of a system channel, as the app's shrunk build names it:
// answers every call with null.
package handlers

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DefaultHandler(private val kind: Int) : MethodChannel.MethodCallHandler {
  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    result.success(null)
  }
}
