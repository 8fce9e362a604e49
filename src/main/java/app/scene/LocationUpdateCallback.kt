/*
 * Copies the latest fix from each location update onto the holder's camera view, which must be an
 * ARCameraView or the cast throws; results with no last location are ignored.
 */
package app.scene

import app.lorreza.vps.ARCameraView
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationCallback

class LocationUpdateCallback(private val locationStateHolder: Holder)
    : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        locationResult.lastLocation?.let { latestLocation ->
            (locationStateHolder.cameraView as ARCameraView).lastLocation = latestLocation
        }
    }
}
