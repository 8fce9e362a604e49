package app.scene

import app.lorreza.vps.ARCameraView
import com.google.android.gms.location.LocationResult
import location.BaseLocationCallback

class LocationUpdateCallback(private val locationStateHolder: Holder)
    : BaseLocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        locationResult.lastLocation?.let { latestLocation ->
            (locationStateHolder.cameraView as ARCameraView).lastLocation = latestLocation
        }
    }
}
