/*
 * Tracks the compass heading and raw magnetic field readings from the platform sensor service.
 * start registers this listener for the magnetometer and the geomagnetic rotation vector at game
 * rate, skipping any sensor the device lacks, and stop unregisters it from both. Between those
 * calls, onSensorChanged overwrites the public fields, which callers read directly.
 */
package app.scene

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock

class SensorOrientationListener(context: Context) : SensorEventListener {
    private val sensorManager: SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * Updated together with azimuth, to the same value.
     */
    var lastAzimuth: Float = 0f
    var azimuth: Float = 0f
    var magneticX: Float = 0f
    var magneticY: Float = 0f
    var magneticZ: Float = 0f
    var timestamp: Long = 0
    /**
     * Stays -1 until a rotation-vector event reports an accuracy.
     */
    var headingAccuracy: Float = -1f

    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        if (sensorEvent == null) return

        // The code treats sensorEvent.timestamp as nanoseconds on the elapsedRealtimeNanos clock,
        // so the difference is how long ago the event happened; adding it to the wall clock gives
        // the event time in epoch milliseconds. For example, an event 8,000,000 ns old becomes now
        // minus 8 ms.
        timestamp = System.currentTimeMillis() + (sensorEvent.timestamp - SystemClock.elapsedRealtimeNanos()) / 1_000_000

        when (sensorEvent.sensor.type) {
            Sensor.TYPE_MAGNETIC_FIELD -> {
                magneticX = sensorEvent.values[0]
                magneticY = sensorEvent.values[1]
                magneticZ = sensorEvent.values[2]
            }

            Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR -> {
                val r = FloatArray(9)
                val orientation = FloatArray(3)

                // The rotation vector becomes a 3x3 matrix, and getOrientation puts the azimuth in
                // radians at index 0.
                SensorManager.getRotationMatrixFromVector(r, sensorEvent.values)
                SensorManager.getOrientation(r, orientation)
                // azimuth in -180..180°
                azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat()

                // heading accuracy, when the sensor reports it
                headingAccuracy = if (sensorEvent.values.size >= 5)
                    sensorEvent.values[4]
                else
                    -1f                                // non supportato
                lastAzimuth = azimuth

            }

        }

    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Not used in this implementation
    }

    /**
     * Registers for each type only when the device has a default sensor for it; stop removes this
     * listener from every sensor at once.
     */
    fun start() {
        for (type in intArrayOf(Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR)) {
            sensorManager.getDefaultSensor(type)?.let { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME) }
        }
    }

    fun stop() {
        sensorManager.unregisterListener(this)
    }


}
