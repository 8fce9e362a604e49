// Stand-in for media3's AudioCapabilitiesReceiver as the app's shrunk build names it: the routed device and
// attributes, and where new capabilities go.
package app.routing

import android.content.Context
import common.AudioAttributesInfo
import output.Capabilities

class AudioRouteHandler(@JvmField val context: Context?, @JvmField var audioAttributes: AudioAttributesInfo?) {
  @JvmField var routedDevice: Any? = null
  @JvmField var capabilities: Any? = null

  val attributes: Any? get() = audioAttributes

  fun onCapabilitiesChanged(capabilities: Capabilities) {
    this.capabilities = capabilities
  }

  fun applyCapabilities(route: Any?) {
    capabilities = route
  }
}
