// Stand-in for connectivity_plus' network callback holder as the app's shrunk build names it (the plugin is not
// served): the event sink it reports to, and the connectivity manager it reads.
package network

import android.net.ConnectivityManager
import io.flutter.plugin.common.EventChannel

class NetworkMonitor(@JvmField val sink: EventChannel.EventSink, manager: ConnectivityManager) {
    @JvmField val provider = Provider(manager)

    class Provider(@JvmField val manager: ConnectivityManager)
}
