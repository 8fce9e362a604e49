// Stand-in for media3's telephony display info callback as the app's shrunk build names it: 5G NSA shows as type 10.
package app.runnables

import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo

class DisplayInfoListener(private val tracker: NetworkTypeTracker) : TelephonyCallback(), TelephonyCallback.DisplayInfoListener {
  override fun onDisplayInfoChanged(info: TelephonyDisplayInfo) {
    val override = info.overrideNetworkType
    val is5gNsa = override == 3 || override == 4 || override == 5
    tracker.updateNetworkType(if (is5gNsa) 10 else 5)
  }
}
