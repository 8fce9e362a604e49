/*
 * Polls the VPS session about once a second for the pose of the anchor that VpsPlatformView
 * tracks, and writes the result into that view's shared fields. When the anchor is tracked, its
 * transform becomes anchorTransform. The mesh is then placed in the renderer the first time, or
 * every existing chunk's model matrix is rewritten, and LOCALIZED is reported to Flutter. Any
 * other outcome reports LOCALIZING and sets lostTracking. The loop reads anchorHandle, meshData
 * and meshAdded, which getView and the mesh loaders fill in, and ends once the scope is no longer
 * active.
 */
package app.lorreza.vps

import android.util.Log
import app.pigeon.LocalizationState
import com.elnorix.nsdk.AnchorTrackingState
import com.elnorix.nsdk.NsdkStatusException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class AnchorUpdateLoop(
    private val scope: CoroutineScope,
    private val platformView: VpsPlatformView,
) {
    suspend fun run() {
        if (!scope.isActive) return
        delay(1000L)

        while (true) {
            val handle = platformView.anchorHandle
            if (handle != null) {
                try {
                    // A null update falls into the else branch below, like any untracked state, so
                    // it counts as lost tracking.
                    val update = platformView.vpsSession.getAnchorUpdate(handle)
                    // Update anchor transform from each update
                    if (update?.trackingState == AnchorTrackingState.TRACKED) {
                        val transform = FloatArray(16)
                        update.anchorToLocalTrackingTransform.toMatrix(transform, 0)

                        // Always update the anchor transform for mesh positioning
                        platformView.anchorTransform = transform

                        val mesh = platformView.meshData
                        // meshData arrives later from the mesh loaders, so the mesh is added on
                        // the first tracked pass after it exists; until then neither branch runs.
                        if (mesh != null && !platformView.meshAdded) {
                            platformView.meshRenderer.updateChunks(mapOf(0L to mesh), transform)
                            platformView.meshAdded = true
                        } else if (platformView.meshAdded) {
                            // Update the model matrix of existing chunks with the new anchor transform
                            platformView.meshRenderer.apply {
                                chunks.values.forEach { chunk ->
                                    System.arraycopy(transform, 0, chunk.modelMatrix, 0, 16)
                                }
                            }
                        }

                        platformView.localizationChannel.onLocalizeStateChanged(
                            LocalizationState.LOCALIZED,
                            {}
                        )
                        platformView.lostTracking = false
                    } else {
                        platformView.localizationChannel.onLocalizeStateChanged(
                            LocalizationState.LOCALIZING,
                            {}
                        )
                        platformView.lostTracking = true
                    }
                } catch (e: NsdkStatusException) {
                    // A failed query is only logged: the localization state and lostTracking keep
                    // their last values, and the next pass retries.
                    Log.e("ARDK", "Error getting anchor update: ${e.status}")
                }
            }
            if (!scope.isActive) return
            delay(1000L)
        }
    }
}
