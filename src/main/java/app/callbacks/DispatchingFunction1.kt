/*
 * Dispatches one-argument callbacks by kind against a target captured at construction. Branches
 * forward credential failures to an executor, format descriptor elements or collection entries as
 * text, prune stored heartbeat date sets, and push export progress and depth buffers into scanning
 * and AR views. Others delegate map camera and feature-state work, or recover from a corrupted
 * session store by creating fresh session data. Each branch casts target and argument to its own
 * types, so kind and values must match.
 */
package app.callbacks

import android.location.Location
import android.util.Log
import app.pigeon.ScanExportFlutterApi
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.interactions.FeatureState
import com.mapbox.maps.mapbox_maps.ExtentionsKt
import com.mapbox.maps.mapbox_maps.StyleDefaultViewportState
import com.elnorix.nsdk.DepthBuffer
import app.heartbeat.HeartBeatStorage
import app.prefs.EditablePreferences
import app.prefs.PreferenceKey
import app.scene.Holder
import app.lorreza.vps.ARCameraView
import app.lorreza.vps.ScanController
import app.lorreza.vps.VpsPlatformView
import kotlinx.serialization.descriptors.SerialDescriptor

class DispatchingFunction1(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        val exception = p1 as t0.CredentialException
        val subagent = target as Subagent
        subagent.backgroundExecutor.execute(ExceptionTask(subagent, exception, 0))
        return Unit
      }
      1 -> {
        val index = p1 as Int
        val descriptor = target as SerialDescriptor
        return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
      }
      2 -> {
        // Showing the collection itself as "(this Collection)" keeps a self-containing collection
        // from recursing while it is turned into text.
        return if (p1 === target as AbstractCollection<*>) "(this Collection)" else p1.toString()
      }
      3 -> {
        val prefs = p1 as EditablePreferences
        val storage = target as HeartBeatStorage
        var updatedCount = 0L
        // Each Set-valued preference is treated as a group of dates: a set that contains today's
        // date is cut down to that date alone and counted, any other set is removed, and entries
        // that are not sets are left alone.
        for (entry in prefs.asMap().entries) {
          if (entry.value is Set<*>) {
            val key = entry.key as PreferenceKey
            @Suppress("UNCHECKED_CAST") val dates = entry.value as Set<Any?>
            val today = storage.dateString(System.currentTimeMillis())
            if (dates.contains(today)) {
              prefs.set(key, java.util.Set.of(today))
              updatedCount += 1L
              continue
            }
            prefs.remove(key)
          }
        }
        val countKey = HeartBeatStorage.longValueKey
        // If no set was kept, the count entry is removed rather than stored as zero; if three were
        // kept, it is stored as 3.
        if (updatedCount == 0L) {
          prefs.remove(countKey)
        } else {
          prefs.set(countKey, updatedCount)
        }
        return null
      }
      // maps the clamped fraction onto the upper half of the 0-1 range
      4 -> {
        // Worked example: 0.4 gives 0.7, and 1.5 is clamped to 1 and gives 1.0; the reply callback
        // ignores the result.
        val progress = ((p1 as Float).coerceIn(0.0f, 1.0f) * 0.5f + 0.5f).toDouble()
        val reply: (Result<Unit>) -> Unit = {}
        (target as ScanExportFlutterApi).exportProgressChanged(progress, reply)
        return Unit
      }
      5 -> {
        val location = p1 as Location?
        if (location != null) {
          val state = (target as Holder).cameraView as ARCameraView
          state.lastLocation = location
        }
        return Unit
      }
      6 -> {
        val buffer = p1 as DepthBuffer
        (target as ScanController).meshRenderer.depthBuffer = buffer
        return Unit
      }
      7 -> {
        val buffer = p1 as DepthBuffer
        val view = target as VpsPlatformView
        view.meshRenderer.depthBuffer = buffer
        // The pulse renderer gets the buffer only while tracking is lost, and is cleared to null
        // otherwise.
        view.depthPulseRenderer.depthBuffer = if (view.lostTracking) buffer else null
        return Unit
      }
      8 -> {
        return ExtentionsKt.d(target as Map<*, *>, p1 as FeatureState.Builder)
      }
      9 -> {
        return StyleDefaultViewportState.c(target as StyleDefaultViewportState, p1 as CameraOptions)
      }
      10 -> {
        return StyleDefaultViewportState.d(target as B8.n_2, p1 as CameraOptions)
      }
      11 -> {
        @Suppress("UNCHECKED_CAST")
        return (target as () -> Any?).invoke()
      }
      12 -> {
        val e = p1 as H0.CorruptionException
        Log.w("FirebaseSessions", "CorruptionException in session data DataStore", e)
        val holder = target as t7.SessionDataStore
        // A corrupt store does not fail the read: it yields SessionData built from a freshly
        // generated session, with its other two fields null.
        return t7.SessionData(holder.sessionGenerator.generateNewSession(null), null, null)
      }
      else -> {
        val exception = p1 as t0.CredentialException
        val controller = target as z0.CredentialController
        controller.executor().execute(z0.DeliverFailureTask(controller, exception, 1))
        return Unit
      }
    }
  }
}
