// Stand-in for the Mapbox location provider's last-location callback, under the name the build gave it: a known last
// location goes into the producer's channel.
package callbacks

import com.mapbox.common.location.GetLocationCallback
import com.mapbox.common.location.Location
import kotlinx.coroutines.channels.ProducerScope

class LastLocationCallback(val producer: ProducerScope<Location>, val kind: Int) : GetLocationCallback {
    override fun run(location: Location?) {
        if (location != null) producer.trySend(location)
    }
}
