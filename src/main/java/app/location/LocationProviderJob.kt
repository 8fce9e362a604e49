/*
 * Feeds device locations into a producer channel once location permission is available. run keeps
 * checking for coarse or fine permission. Once either is granted, it requests the last known
 * location through LastLocationCallback and registers a LocationUpdateObserver. That observer
 * receives the pending request so it can cancel it. The call then suspends until the channel
 * closes, and at that point DispatchTask's invoke runs with the provider and observer.
 */
package app.location

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import callbacks.LastLocationCallback
import viewport.DispatchTask
import com.mapbox.common.Cancelable
import com.mapbox.common.location.DeviceLocationProvider
import com.mapbox.common.location.Location
import com.mapbox.common.location.LocationObserver
import com.mapbox.maps.MapboxLogger
import holder.SensorHolder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class LocationProviderJob(
    private val context: Context,
    private val provider: DeviceLocationProvider,
    private val owner: SensorHolder
) {

    suspend fun run(producerScope: ProducerScope<Location>) {
        // Retry with a doubling delay, capped at five seconds, until a location permission is granted.
        var delay = 500L
        while (true) {
            // Either permission is enough, and fine location is checked only when coarse is not
            // granted.
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                val cancelable: Cancelable? = provider.getLastLocation(LastLocationCallback(producerScope, 11))
                val locationObserver: LocationObserver = LocationUpdateObserver(cancelable, producerScope)
                provider.addLocationObserver(locationObserver)
                // awaitClose holds the producer open, so the return after it ends the retry loop
                // only once the channel has closed.
                producerScope.awaitClose(DispatchTask(8, provider, locationObserver)::invoke)
                return
            }
            MapboxLogger.logW(
                "MapboxLocationProvider",
                "Missing location permission, location component will not take effect before location permission is granted."
            )
            kotlinx.coroutines.delay(delay)
            // Successive waits are 500, 1000, 2000 and 4000 ms, then 5000 ms on every later
            // attempt because 8000 is capped.
            delay = Math.min(5000L, 2 * delay)
        }

    }

}
