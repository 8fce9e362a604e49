/*
 * Turns the callback-based MeasurementManager calls of Android ad services into suspend functions.
 * Each one suspends in suspendCancellableCoroutine and gives the manager an executor that runs
 * callbacks inline on the delivering thread, plus a ContinuationCallback built on the
 * continuation. The caller resumes only when that continuation is resumed. The manager is the only
 * state held.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import java.util.concurrent.Executor
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ContinuationCallback

abstract class MeasurementService(
  private val mMeasurementManager: MeasurementManager,
) {

  /**
   * The Int is whatever the continuation is resumed with and is not computed here.
   */
  open suspend fun getApiStatus(): Int = suspendCancellableCoroutine { cont ->
    mMeasurementManager.getMeasurementApiStatus(
      Executor { it.run() },
      ContinuationCallback(cont),
    )
  }

  open suspend fun registerSource(
    attributionSource: Uri,
    inputEvent: InputEvent?,
  ) {
    // The Any result is discarded, so callers only learn that the call finished.
    suspendCancellableCoroutine<Any> { cont ->
      mMeasurementManager.registerSource(
        attributionSource,
        inputEvent,
        Executor { it.run() },
        ContinuationCallback(cont),
      )
    }
  }

  open suspend fun registerWebSources(request: Plugin) {
    coroutineScope {
    }
  }

  open suspend fun registerTrigger(triggerUri: Uri) {
    suspendCancellableCoroutine<Any> { cont ->
      mMeasurementManager.registerTrigger(
        triggerUri,
        Executor { it.run() },
        ContinuationCallback(cont),
      )
    }
  }

  open suspend fun deleteRegistrations(request: BridgeException) {
    suspendCancellableCoroutine<Any> { cont ->
      mMeasurementManager.deleteRegistrations(
        request.getDeletionRequest(),
        Executor { it.run() },
        ContinuationCallback(cont),
      )
    }
  }

  open suspend fun registerWebTrigger(request: WebTriggerRequest) {
    suspendCancellableCoroutine<Any> { cont ->
      mMeasurementManager.registerWebTrigger(
        request.getTriggerRequest(),
        Executor { it.run() },
        ContinuationCallback(cont),
      )
    }
  }

  open suspend fun registerAppInstall(request: AppInstallRequest) {
    // Uses the manager's registerSource, passing the request from getAppInstallRequest in place of
    // a Uri and input event.
    suspendCancellableCoroutine<Any> { cont ->
      mMeasurementManager.registerSource(
        request.getAppInstallRequest(),
        Executor { it.run() },
        ContinuationCallback(cont),
      )
    }
  }
}
