// Stand-in for the Mapbox compass engine (Mapbox maps is not served): it listens to the rotation vector sensor, or to
// the accelerometer and magnetometer without one, and sends each sink the device's heading in degrees.
package app.location

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class SensorHub(val sensorManager: SensorManager) : SensorEventListener {
    val sinks = ArrayList<ChannelSink>()
    val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    val firstFallbackSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    val secondFallbackSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    private var gravity: FloatArray? = null
    private var magnetic: FloatArray? = null

    override fun onSensorChanged(event: SensorEvent) {
        val rotation = FloatArray(9)
        when (event.sensor.type) {
            Sensor.TYPE_ROTATION_VECTOR -> SensorManager.getRotationMatrixFromVector(rotation, event.values)
            else -> {
                if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) gravity = event.values.clone() else magnetic = event.values.clone()
                val g = gravity ?: return
                val m = magnetic ?: return
                if (!SensorManager.getRotationMatrix(rotation, null, g, m)) return
            }
        }
        val orientation = SensorManager.getOrientation(rotation, FloatArray(3))
        val heading = (Math.toDegrees(orientation[0].toDouble()) + 360.0) % 360.0
        for (sink in sinks.toList()) sink.send(heading)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
