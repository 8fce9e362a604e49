// Stand-in for media3's AudioCapabilities as the app's shrunk build names them: what the routed device can play.
package output

import android.content.Context
import android.media.AudioDeviceInfo
import common.AudioAttributesInfo

class Capabilities(@JvmField val device: AudioDeviceInfo?) {
  companion object {
    @JvmStatic
    fun resolve(context: Context?, attributes: AudioAttributesInfo?, device: AudioDeviceInfo?): Capabilities = Capabilities(device)
  }
}
