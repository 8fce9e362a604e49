// Stand-in for the geolocator plugin's position and error callbacks, under the name the build gave them.
package location

import android.location.Location

interface LocationListener {
    fun onLocation(location: Location)

    fun onError(error: Int)
}
