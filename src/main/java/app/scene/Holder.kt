package app.scene

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.LocationResult

/** The AR camera's location helper: while started, hands each GPS fix to [cameraView] through [LocationUpdateCallback]. */
class Holder(context: Context?, val cameraView: Any) {
    /** The same class as a fragment's viewModels() holder: the view model's class and its store, factory and extras producers. */
    constructor(viewModelClass: Any, storeProducer: Function0<*>, factoryProducer: Function0<*>, extrasProducer: Any) :
        this(null, listOf(viewModelClass, storeProducer, factoryProducer, extrasProducer))

    private val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    private val callback = LocationUpdateCallback(this)
    private val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }

    @SuppressLint("MissingPermission")
    fun start() {
        try {
            locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, listener, Looper.getMainLooper())
        } catch (e: SecurityException) {
            // No location permission: frames go without a location
        }
    }

    fun stop() {
        locationManager?.removeUpdates(listener)
    }
}
