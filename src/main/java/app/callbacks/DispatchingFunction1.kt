package app.callbacks

import android.location.Location
import android.util.Log
import app.pigeon.ScanExportFlutterApi
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.interactions.FeatureState
import com.mapbox.maps.mapbox_maps.ExtentionsKt
import com.mapbox.maps.mapbox_maps.StyleDefaultViewportState
import com.elnorix.nsdk.DepthBuffer
import messages.StatusMessage
import rendering.Holder
import scanning.LocationState
import app.lorreza.vps.ScanController
import app.lorreza.vps.VpsPlatformView

class DispatchingFunction1(private val target: Any?, private val kind: Int) : cb.l_2 {
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        val exception = p1 as t0.e_2
        val subagent = target as Subagent
        subagent.backgroundExecutor.execute(ExceptionTask(subagent, exception, 0))
        return Pa.r_2.a
      }
      1 -> {
        val index = p1 as Int
        val descriptor = target as Cb.n_2
        return descriptor.e[index] + ": " + descriptor.i(index).a()
      }
      2 -> {
        return if (p1 === target as Qa.d_2) "(this Collection)" else p1.toString()
      }
      3 -> {
        val prefs = p1 as L0.b_2
        val storage = target as R6.k
        var updatedCount = 0L
        for (entry in prefs.a().entries) {
          if (entry.value is Set<*>) {
            val key = entry.key as L0.e_2
            @Suppress("UNCHECKED_CAST") val dates = entry.value as Set<Any?>
            val today = storage.b(System.currentTimeMillis())
            if (dates.contains(today)) {
              prefs.e(key, java.util.Set.of(today))
              updatedCount += 1L
              continue
            }
            prefs.d(key)
          }
        }
        val countKey = R6.k.c
        if (updatedCount == 0L) {
          prefs.d(countKey)
        } else {
          prefs.e(countKey, updatedCount)
        }
        return null
      }
      // maps the clamped fraction onto the upper half of the 0-1 range
      4 -> {
        val progress = (com.bumptech.glide.e_2.h(p1 as Float, 0.0f, 1.0f) * 0.5f + 0.5f).toDouble()
        val reply = StatusMessage(8)
        (target as ScanExportFlutterApi).onExportProgress(progress, reply)
        return Pa.r_2.a
      }
      5 -> {
        val location = p1 as Location?
        if (location != null) {
          val state = (target as Holder).state as LocationState
          state.location = location
        }
        return Pa.r_2.a
      }
      6 -> {
        val buffer = p1 as DepthBuffer
        (target as ScanController).meshRenderer.depthBuffer = buffer
        return Pa.r_2.a
      }
      7 -> {
        val buffer = p1 as DepthBuffer
        val view = target as VpsPlatformView
        view.meshRenderer.depthBuffer = buffer
        view.depthPulseRenderer.depthBuffer = if (view.lostTracking) buffer else null
        return Pa.r_2.a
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
        return (target as cb.a_2).invoke()
      }
      12 -> {
        val e = p1 as H0.c_2
        Log.w("FirebaseSessions", "CorruptionException in session data DataStore", e)
        val holder = target as t7.L_2
        return t7.K_2(holder.a.a(null), null, null)
      }
      else -> {
        val exception = p1 as t0.e_2
        val controller = target as z0.b_2
        controller.e().execute(z0.a_2(controller, exception, 1))
        return Pa.r_2.a
      }
    }
  }
}
