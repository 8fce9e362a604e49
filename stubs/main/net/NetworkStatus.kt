// Stand-in for connectivity_plus' status names as the app's shrunk build names them (the plugin is not served): the
// kinds of network that the capabilities offer, or "none".
package net

import android.net.NetworkCapabilities

object NetworkStatus {
    @JvmStatic
    fun describe(capabilities: NetworkCapabilities?): List<String> {
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return listOf("none")
        val kinds = ArrayList<String>()
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) kinds.add("wifi")
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) kinds.add("ethernet")
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) kinds.add("vpn")
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) kinds.add("mobile")
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) kinds.add("bluetooth")
        if (kinds.isEmpty()) kinds.add("other")
        return kinds
    }
}
