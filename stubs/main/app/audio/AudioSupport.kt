// Stand-in for media3's AudioCapabilities from a HDMI intent, as the app's shrunk build names it.
package app.audio

import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import app.media.PlaybackAttributes
import output.Capabilities

object AudioSupport {
  @JvmStatic
  fun fromIntent(context: Context, intent: Intent?, attributes: PlaybackAttributes, device: AudioDeviceInfo?): Capabilities = Capabilities(device)
}
