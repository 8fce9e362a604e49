package com.elnorix.nsdk.vps

import android.util.Log
import com.google.ar.core.Pose
import com.elnorix.nsdk.AnchorUpdate
import com.elnorix.nsdk.FeatureStatus
import com.elnorix.nsdk.GeolocationData
import com.elnorix.nsdk.NSDKResult
import com.elnorix.nsdk.SessionBase
import com.elnorix.nsdk.UUIDKey
import com.elnorix.nsdk.VPSConfig
import com.elnorix.nsdk.VpsGraphOperationError
import com.elnorix.nsdk.toKey
import com.elnorix.nsdk.utils.FlowPollingManager
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat

/**
 * An active session for sending localization requests to the VPS Server.
 */
public class VPSSession(
    private val ardkHandle: Long,
    private val pollingIntervalMs: Long = DEFAULT_POLLING_INTERVAL_MS
) : SessionBase<VPSSession>() {

    /**
     * The list of anchor's identifiers - either from [trackAnchor] or [createAnchor] calls
     * on this instance of [VPSSession] - that are currently being tracked by the underlying
     * C++ object.
     *
     * An anchor id is removed from this set when it is removed with [removeAnchor].
     *
     * Upon calling [onDestroy], this set is cleared.
     */
    private val trackedAnchors = ConcurrentHashMap.newKeySet<UUIDKey>()

    /**
     * Utility that fetches anchor updates at a constant polling interval.
     */
    private lateinit var pollingManager: FlowPollingManager<List<AnchorUpdate>>

    // JNI Native Methods
    private external fun createVPS(handle: Long)
    /**
     * Every native call takes ardkHandle; they are valid only between onInit and onDestroy.
     */
    private external fun destroyVPS(handle: Long)
    private external fun configureVPS(handle: Long, config: VPSConfig)
    private external fun startVPS(handle: Long)
    private external fun stopVPS(handle: Long)
    private external fun trackVPSAnchor(handle: Long, authenticationPayloadJson: String): ByteArray
    private external fun createVPSAnchor(handle: Long, devicePose: Pose): ByteArray
    private external fun removeVPSAnchor(handle: Long, uuid: ByteArray)
    private external fun getVPSAnchorUpdate(handle: Long, uuid: ByteArray): AnchorUpdate?
    private external fun getVPSAnchorPayload(handle: Long, uuid: ByteArray): String
    private external fun getVPSSessionId(handle: Long): ByteArray
    private external fun getFeatureStatus(handle: Long): Int
    private external fun getVpsDevicePoseAsGeolocation(handle: Long, devicePose: Pose): NSDKResult<GeolocationData, VpsGraphOperationError>

    /**
     * Configures this session. Call before starting VPS service.
     */
    public fun configure(config: VPSConfig) {
        configureVPS(ardkHandle, config)
    }

    /**
     * Begin service. VPS will send periodic updates on the anchor states.
     */
    public fun start() {
        startVPS(ardkHandle)
    }

    /**
     * Stop service. VPS will stop sending updates on the anchor states.
     */
    public fun stop() {
        // The native side is stopped first and the local set cleared after it. Anchors must be
        // tracked or created again before polling reports them.
        stopVPS(ardkHandle)
        synchronized(this) {
            trackedAnchors.clear()
        }
    }

    /**
     * Track an existing anchor from a payload sent by the server to an online anchor host.
     * The anchor will be added to the set of tracked anchors until it is removed.
     */
    public fun trackAnchor(authenticationPayloadJson: String): ByteArray {
        // If the native call throws, nothing is added to the tracked set.
        val anchorId = trackVPSAnchor(ardkHandle, authenticationPayloadJson)
        synchronized(this) {
            // Ids are stored as UUIDKey. Removing by a different array with the same bytes works
            // only if toKey yields an equal key.
            trackedAnchors.add(anchorId.toKey())
        }
        return anchorId
    }

    /**
     * Create a new anchor on the device that will be sent to the server to be hosted.
     * The anchor will be added to the set of tracked anchors until it is removed.
     */
    public fun createAnchor(devicePose: Pose): ByteArray {
        val anchorId = createVPSAnchor(ardkHandle, devicePose)
        synchronized(this) {
            trackedAnchors.add(anchorId.toKey())
        }
        return anchorId
    }

    /**
     * Remove an existing anchor from the system. This will also remove it from
     * the set of tracked anchors.
     */
    public fun removeAnchor(uuid: ByteArray) {
        removeVPSAnchor(ardkHandle, uuid)
        synchronized(this) {
            trackedAnchors.remove(uuid.toKey())
        }
    }

    /**
     * Get a snapshot of the ids of the anchors that this session is currently tracking.
     */
    public fun getTrackedAnchors(): Set<ByteArray> {
        return synchronized(this) {
            // The snapshot is a new Set<ByteArray>. Arrays compare by identity, so contains() with
            // a freshly built array will not match.
            trackedAnchors.map { it.bytes }.toSet()
        }
    }

    /**
     * Get a flow of anchor updates for all the anchors that this session is tracking.
     * It is created only once per session, as multiple [Flow] collectors will conflict with
     * internal state of update deltas. Each [Flow] collector should call [AnchorUpdate.Diff.apply]
     * with their own private data structure that represents state of anchors that they maintain.
     * Should anchor list be empty, there will be no updates sent. Make sure to update your anchor state.
     */
    public fun getAnchorUpdates(): Flow<AnchorUpdate> {
        // pollingManager is assigned in onInit, so calling this earlier throws. Each polled list
        // is emitted one update at a time in order, and an empty list emits nothing.
        return pollingManager.flow.flatMapConcat { it.asFlow() }
    }

    /**
     * Get an update on the current state for a tracked anchor with the id [uuid].
     * Returns null if no data is available yet. It can also return null if
     * the id does not correspond to a tracked anchor.
     *
     * This method is not supposed to be called manually, use [getAnchorUpdates] method instead.
     */
    public fun getAnchorUpdate(uuid: ByteArray): AnchorUpdate? {
        return getVPSAnchorUpdate(ardkHandle, uuid)
    }

    /**
     * Get the payload that can be sent to the server to create the tracked anchor.
     */
    public fun getAnchorPayload(uuid: ByteArray): String {
        return getVPSAnchorPayload(ardkHandle, uuid)
    }

    /**
     * Get the id of the vps session.
     */
    public fun getSessionId(): ByteArray {
        return getVPSSessionId(ardkHandle)
    }

    /**
     * Get the [FeatureStatus].
     */
    public fun featureStatus(): FeatureStatus {
        // The !! throws if the native status code has no matching FeatureStatus.
        return FeatureStatus.From(getFeatureStatus(ardkHandle))!!
    }

    /**
     * Get the geolocation representation for the provided device pose [pose].
     */
    public fun getDevicePoseAsGeolocation(pose: Pose): NSDKResult<GeolocationData, VpsGraphOperationError> =
        getVpsDevicePoseAsGeolocation(ardkHandle, pose)

    public companion object {
        // 33 ms gives roughly 30 polls per second.
        public const val DEFAULT_POLLING_INTERVAL_MS: Long = 33L
        private const val TAG = "VPSSession"

        // This prints two lowercase hex digits, treating the byte as unsigned, e.g. -1 gives "ff".
        private fun Byte.formatByteHex(): String = "%02x".format(this)

        internal fun collectAnchorUpdates(instance: VPSSession): List<AnchorUpdate> {
            // The ids are copied under the lock so the native calls below run without holding it.
            val trackedAnchorsCopy = synchronized(instance) {
                instance.trackedAnchors.map { it.bytes }
            }
            val anchorUpdates = mutableListOf<AnchorUpdate>()
            for (bytes in trackedAnchorsCopy) {
                // If one anchor throws, it is logged and dropped from tracking, and the rest of
                // the poll continues.
                val anchorUpdate = try {
                    instance.getAnchorUpdate(bytes)
                } catch (error: Exception) {
                    Log.w(
                        TAG,
                        "Error getting anchor update [${
                            bytes.joinToString("") {
                                it.formatByteHex()
                            }
                        }]: ${
                            error.message
                        }. Removing from tracked anchors."
                    )
                    synchronized(instance) {
                        instance.trackedAnchors.remove(bytes.toKey())
                    }
                    continue
                }
                // A null result means no data yet; the anchor stays tracked and is simply left out
                // of this poll.
                anchorUpdate?.let {
                    anchorUpdates.add(it)
                }
            }
            return anchorUpdates
        }
    }

    override fun onInit() {
        createVPS(ardkHandle)
        // The manager is created after the native object, so the first poll never sees an
        // uncreated handle.
        pollingManager = FlowPollingManager(pollingIntervalMs, { collectAnchorUpdates(this) }, null)
    }

    override fun onDestroy() {
        // Polling stops first, then the set is cleared, and only then is the native object
        // destroyed, so no poll reaches a destroyed handle.
        pollingManager.destroy()
        trackedAnchors.clear()
        destroyVPS(ardkHandle)
    }
}
