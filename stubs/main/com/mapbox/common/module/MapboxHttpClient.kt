// Stand-in for Mapbox Common's HTTP client (Mapbox is not served): the offline-switch body that the app's shrunk
// build names `a`, which keeps whether the client may go online.
package com.mapbox.common.module

class MapboxHttpClient {
    var online = true

    companion object {
        fun a(client: MapboxHttpClient, status: Boolean) {
            client.online = status
        }
    }
}
