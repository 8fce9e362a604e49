package com.elnorix.nsdk.vps2

import com.google.ar.core.Pose
import com.elnorix.nsdk.AnchorUpdate
import com.elnorix.nsdk.FeatureStatus
import com.elnorix.nsdk.GeolocationData
import com.elnorix.nsdk.SessionBase
import com.elnorix.nsdk.UUIDKey
import com.elnorix.nsdk.VPS2Config
import com.elnorix.nsdk.toKey
import com.elnorix.nsdk.utils.FlowPollingManager
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat

/**
 * Entry point for using VPS2
 */
class VPS2Session(
    private val ardkHandle: Long,
    private val transformerPollingIntervalMs: Long = DEFAULT_TRANSFORMER_POLLING_INTERVAL_MS,
    private val anchorPollingIntervalMs: Long = DEFAULT_ANCHOR_POLLING_INTERVAL_MS
) : SessionBase<VPS2Session>() {

    /**
     * The defaults come to 1000 / 33 ≈ 30 transformer polls per second and one anchor poll per
     * second.
     */
    companion object {
        // Set default polling interval to about 30Hz
        const val DEFAULT_TRANSFORMER_POLLING_INTERVAL_MS: Long = 33

        // Set default polling interval to 1Hz
        const val DEFAULT_ANCHOR_POLLING_INTERVAL_MS: Long = 1000

        /** One anchor poll: the updates of the tracked anchors. */
        @JvmStatic
        fun pollAnchorUpdates(session: VPS2Session): List<AnchorUpdate> =
            // map first copies the ids into a list, so removing a failed id below does not
            // disturb the loop over that snapshot. A failing anchor is skipped for this poll,
            // and the other anchors still report.
            session.trackedAnchors.map { it.bytes }.mapNotNull { anchorId ->
                try {
                    session.getAnchorUpdate(anchorId)
                } catch (e: Exception) {
                    session.trackedAnchors.remove(anchorId.toKey())
                    null
                }
            }

        /** One transformer poll. */
        @JvmStatic
        fun pollTransformer(session: VPS2Session): VPS2Transformer = session.latestTransformer
    }

    /**
     * Set of tracked anchor IDs.
     */
    private val trackedAnchors: ConcurrentHashMap.KeySetView<UUIDKey, Boolean> =
        ConcurrentHashMap.newKeySet()

    /**
     * Both pollers are set only in onInit; reading transformerUpdates or anchorUpdates before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var transformerPollingManager: FlowPollingManager<VPS2Transformer>
    private lateinit var anchorPollingManager: FlowPollingManager<List<AnchorUpdate>>

    override fun onInit() {
        createVPS2(ardkHandle)

        // Polling-based approach to collect anchor updates for tracked anchors;
        // anchors whose update fails are no longer tracked
        anchorPollingManager = FlowPollingManager(
            anchorPollingIntervalMs,
            { pollAnchorUpdates(this) },
            null
        )

        // Polling-based approach to collect transformer output from VPS2
        transformerPollingManager = FlowPollingManager(
            transformerPollingIntervalMs,
            { pollTransformer(this) },
            null
        )
    }

    /**
     * Pollers are stopped before destroyVPS2 so that no poll calls into native code through a
     * destroyed handle.
     */
    override fun onDestroy() {
        transformerPollingManager.destroy()
        anchorPollingManager.destroy()

        // Since a ByteArray compares by identity, ids are kept as UUIDKey values made with toKey,
        // and lookups here and in removeAnchor go through toKey too.
        trackedAnchors.clear()
        destroyVPS2(ardkHandle)
    }

    /**
     * Configure VPS settings.
     */
    fun configure(config: VPS2Config) {
        configureVPS2(ardkHandle, config)
    }

    /**
     * Starts VPS.
     */
    fun start() {
        startVPS2(ardkHandle)
    }

    /**
     * Stops VPS.
     */
    fun stop() {
        // Anchors must be tracked again with createAnchor or trackAnchor after the next start.
        stopVPS2(ardkHandle)
        // Clears previously tracked anchors
        trackedAnchors.clear()
    }

    /**
     * Get the transformer updates from VPS.
     * @return flow that emits transformer updates.
     */
    val transformerUpdates: Flow<VPS2Transformer>
        get() = transformerPollingManager.flow

    /**
     * Get the latest transformer from VPS.
     * @return latest transformer from VPS.
     */
    val latestTransformer: VPS2Transformer
        get() = getVPS2LatestTransformer(ardkHandle)

    /**
     * Get the latest network request records.
     * @return list of network request records.
     */
    val latestNetworkRequestRecords: List<VPS2NetworkRequestRecord>
        get() = getVPS2LatestNetworkRequestRecords(ardkHandle).toList()

    /**
     * Create a VPS2 anchor at the given pose
     * @param pose the pose of the anchor
     * @return the anchor id as a byte array
     */
    fun createAnchor(pose: Pose): ByteArray {
        // The id is tracked only once native creation returns; if it throws, nothing is added.
        return createVPS2Anchor(ardkHandle, pose).also { anchorId ->
            trackedAnchors.add(anchorId.toKey())
        }
    }

    /**
     * Track a previously created anchor with its payload
     */
    fun trackAnchor(payload: String): ByteArray {
        return trackVPS2Anchor(ardkHandle, payload).also { anchorId ->
            trackedAnchors.add(anchorId.toKey())
        }
    }

    /**
     * Get the anchor update for a given anchor id
     * @param anchorId the anchor id as a byte array
     * @return the anchor update as an AnchorUpdate
     */
    fun getAnchorUpdate(anchorId: ByteArray): AnchorUpdate {
        // Throws whatever the native call throws; the anchor poller catches it and stops tracking
        // that id.
        return getVPS2AnchorUpdate(ardkHandle, anchorId)
    }

    /**
     * Get the anchor payload for a given anchor id
     * @param anchorId the anchor id as a byte array
     * @return the anchor payload as a string
     */
    fun getAnchorPayload(anchorId: ByteArray): String {
        return getVPS2AnchorPayload(ardkHandle, anchorId)
    }

    /**
     * Get the anchor updates from VPS.
     * @return flow that emits each anchor update of every poll.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val anchorUpdates: Flow<AnchorUpdate>
        get() = anchorPollingManager.flow.flatMapConcat { it.asFlow() }

    /**
     * Remove an anchor.
     * @param anchorId the anchor id as a byte array
     */
    fun removeAnchor(anchorId: ByteArray) {
        // Native removal runs first, so if it throws, the id stays tracked and keeps being polled.
        removeVPS2Anchor(ardkHandle, anchorId)
        trackedAnchors.remove(anchorId.toKey())
    }

    /**
     * Get the tracked anchors set.
     * @return a new set containing the ids of the currently tracked anchors.
     */
    fun getTrackedAnchors(): Set<ByteArray> {
        // Returns a snapshot; later adds or removals are not reflected in it.
        return trackedAnchors.map { it.bytes }.toSet()
    }

    /**
     * Get a pose for a given geolocation and transformer.
     */
    fun getPose(transformer: VPS2Transformer, location: GeolocationData): Pose {
        return getVPS2Pose(ardkHandle, transformer, location)
    }

    /**
     * Get geolocation data for a given transformer and pose.
     */
    fun getGeolocation(transformer: VPS2Transformer, pose: Pose): VPS2GeolocationData {
        return getVPS2Geolocation(ardkHandle, transformer, pose)
    }

    /**
     * Get the feature status of VPS.
     */
    fun featureStatus(): FeatureStatus {
        // Throws NullPointerException if native returns a code with no FeatureStatus entry.
        return FeatureStatus.From(getFeatureStatus(ardkHandle))!!
    }

    /**
     * Helper function for the conversion between anchor id and string
     * @param anchorId the anchor id as a byte array
     * @return the anchor id as a string
     */
    fun anchorIdToString(anchorId: ByteArray): String {
        // Malformed UTF-8 becomes replacement characters, so converting the string back may not
        // give the same bytes.
        return anchorId.toString(Charsets.UTF_8)
    }

    private external fun createVPS2(handle: Long)
    private external fun destroyVPS2(handle: Long)
    private external fun configureVPS2(handle: Long, config: VPS2Config)
    private external fun startVPS2(handle: Long)
    private external fun stopVPS2(handle: Long)
    private external fun getVPS2LatestTransformer(handle: Long): VPS2Transformer
    private external fun getVPS2LatestNetworkRequestRecords(handle: Long): Array<VPS2NetworkRequestRecord>
    private external fun createVPS2Anchor(handle: Long, pose: Pose): ByteArray
    private external fun trackVPS2Anchor(handle: Long, payload: String): ByteArray
    private external fun getVPS2AnchorUpdate(handle: Long, anchorId: ByteArray): AnchorUpdate
    private external fun getVPS2AnchorPayload(handle: Long, anchorId: ByteArray): String
    private external fun removeVPS2Anchor(handle: Long, anchorId: ByteArray)
    private external fun getVPS2Pose(
        handle: Long,
        transformer: VPS2Transformer,
        location: GeolocationData
    ): Pose
    private external fun getVPS2Geolocation(
        handle: Long, transformer: VPS2Transformer,
        pose: Pose
    ): VPS2GeolocationData
    private external fun getFeatureStatus(handle: Long): Int
}
