/*
 * Pushes the newest location of each update batch into the producer channel. On the first batch,
 * it also cancels the pending last-location request it was given.
 */
package app.location

import com.mapbox.common.Cancelable
import com.mapbox.common.location.Location
import com.mapbox.common.location.LocationObserver
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

class LocationUpdateObserver(
    val cancelable: Cancelable?,
    val producer: ProducerScope<Location>
) : LocationObserver {

    // True while the pending last-location request may still have to be cancelled.
    var hasCancelable: Boolean = cancelable != null

    override fun onLocationUpdateReceived(locations: MutableList<Location>) {
        // The flag makes the cancel run at most once, even when many batches arrive.
        if (hasCancelable) {
            cancelable?.cancel()
            hasCancelable = false
        }
        // Only the batch's last element is sent, and trySendBlocking blocks the calling thread
        // while the channel cannot accept it.
        producer.trySendBlocking(locations.last())

    }

}
