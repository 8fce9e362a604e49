/*
 * Provides a one-argument action that either wires a CameraX instance and the application context
 * into CameraProvider, or wraps the platform MeasurementManager in a measurement service.
 */
package camera.setup

import android.adservices.measurement.MeasurementManager
import android.content.Context
import camerax.CameraXInstance
import com.bumptech.glide.ContextHelper.getApplicationContext
import kotlin.jvm.internal.Lambda
import measurement.MeasurementService

/**
 * One-argument action whose behaviour is chosen by [kind]; both branches
 * work with [context].
 */
internal class CameraXSetup(
    private val context: Context,
    private val kind: Int,
) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                // Kind 0 expects a CameraXInstance, and any other argument type makes this cast
                // throw ClassCastException. The CameraProvider object itself is the result.
                val cameraX = p1 as CameraXInstance
                val provider = CameraProvider
                provider.cameraX = cameraX
                provider.appContext = getApplicationContext(context)
                provider
            }
            else -> {
                p1 as Context
                object : MeasurementService(MeasurementManager.get(context)) {}
            }
        }
    }
}
