/*
 * Checks two jobs that send into a coroutine channel. LocationProviderJob runs with a fake
 * DeviceLocationProvider that answers inside each call. SensorRegistrationJob runs against a
 * shadowed SensorManager. Each job runs inside callbackFlow, so whatever it sends becomes the
 * flow's items.
 */
package app.location

import android.Manifest
import android.hardware.Sensor
import android.hardware.SensorManager
import com.mapbox.common.Cancelable
import com.mapbox.common.location.DeviceLocationProvider
import com.mapbox.common.location.GetLocationCallback
import com.mapbox.common.location.Location
import com.mapbox.common.location.LocationObserver
import holder.SensorHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class LocationJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun locationsFollowTheLastKnownOneAndTheObserverLeavesOnClose() = runBlocking {
        // Fine location permission is granted before the job runs.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val last = Location(1.0, 2.0, null)
        val updates = listOf(Location(3.0, 4.0, null), Location(5.0, 6.0, 90.0), Location(7.0, 8.0, null))
        var cancels = 0
        var added: LocationObserver? = null
        var removed: LocationObserver? = null
        // The fake answers synchronously: the last location at once, then two batches when an
        // observer is added. It records the observer added and the one removed, and counts
        // cancels.
        val provider = object : DeviceLocationProvider {
            override fun getLastLocation(callback: GetLocationCallback): Cancelable? {
                callback.run(last)
                return Cancelable { cancels++ }
            }

            override fun addLocationObserver(observer: LocationObserver) {
                added = observer
                // The first batch holds two locations and the second holds one.
                observer.onLocationUpdateReceived(updates.subList(0, 2).toMutableList())
                observer.onLocationUpdateReceived(updates.subList(2, 3).toMutableList())
            }

            override fun removeLocationObserver(observer: LocationObserver) {
                removed = observer
            }
        }
        val job = LocationProviderJob(app, provider, SensorHolder(null, emptyFlow(), emptyFlow()))

        // take(3) cancels collection after three items, which ends the callbackFlow block the job
        // runs in.
        val received = callbackFlow<Location> { job.run(this) }.take(3).toList()

        // Each update sends only its newest location, and the last-location request is cancelled once.
        assertEquals(listOf(last, updates[1], updates[2]), received)
        assertEquals(1, cancels)
        // assertSame, so the job must remove the very observer instance it registered.
        assertSame(added, removed)
    }

    @Test
    fun compassRegistersForTheFirstSubscriberAndUnregistersAfterTheLast() = runBlocking {
        val sensorManager = app.getSystemService(SensorManager::class.java)!!
        // A rotation-vector sensor is added to the shadowed manager for the hub to register
        // against.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR))
        val hub = SensorHub(sensorManager)
        val job = SensorRegistrationJob(SensorHolder(hub, emptyFlow(), emptyFlow()))

        // Dispatchers.Unconfined runs each collector at once up to its first suspension, so both
        // jobs are subscribed before the checks.
        val first = launch(Dispatchers.Unconfined) { callbackFlow<Double> { job.run(this) }.collect {} }
        val second = launch(Dispatchers.Unconfined) { callbackFlow<Double> { job.run(this) }.collect {} }
        assertTrue(shadowOf(sensorManager).hasListener(hub))
        // Two subscribers give two sinks but one listener registration.
        assertEquals(2, hub.sinks.size)

        // After the first cancel the listener stays while the second subscriber remains. Only the
        // last cancel removes it.
        first.cancelAndJoin()
        assertTrue(shadowOf(sensorManager).hasListener(hub))
        second.cancelAndJoin()
        assertFalse(shadowOf(sensorManager).hasListener(hub))
    }
}
