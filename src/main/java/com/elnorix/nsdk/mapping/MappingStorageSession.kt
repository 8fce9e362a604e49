package com.elnorix.nsdk.mapping

import com.elnorix.nsdk.MapMetadata
import com.elnorix.nsdk.SessionBase
import com.elnorix.nsdk.utils.FlowPollingManager

import kotlinx.coroutines.flow.Flow

/**
 * Session class for map storage and retrieval operations.
 *
 * Provides functionality to store, retrieve, and manage map data. Supports reactive data updates
 * through polling and Flow-based APIs.
 *
 * @property ardkHandle Native library handle
 * @property pollingIntervalMs Polling interval in milliseconds for data updates
 */
class MappingStorageSession
internal constructor(
    private val ardkHandle: Long,
    private val pollingIntervalMs: Long = DEFAULT_POLLING_INTERVAL_MS,
) : SessionBase<MappingStorageSession>() {

    private lateinit var pollingManager: FlowPollingManager<ByteArray?>

    /**
     * Adds map data to the storage session.
     *
     * @param map Byte array containing the map data to add
     */
    fun add(map: ByteArray) {
        addMapData(ardkHandle, map)
    }

    /** Creates a new root anchor in the map storage session. */
    fun createRootAnchor(): String? {
        return createRootAnchor(ardkHandle)
    }

    /**
     * Extracts metadata from a map.
     *
     * @param anchorPayload Anchor payload string
     * @param map Byte array containing the map data to extract metadata from
     */
    fun extractMetadata(anchorPayload: String, map: ByteArray): MapMetadata? {
        return extractMapMetadata(ardkHandle, anchorPayload, map)
    }

    /** Clears all stored map data from the storage session. */
    fun clear() {
        clearMapStorage(ardkHandle)
    }

    /** A flow of map updates from the storage session, polled at the configured interval. */
    val mapUpdates: Flow<ByteArray?>
        get() = pollingManager.flow

    /**
     * Retrieves the current update map from the storage session.
     *
     * @return Byte array containing the current update map data, or null
     */
    val update: ByteArray?
        get() {
            return getMapUpdate(ardkHandle)
        }

    /**
     * Retrieves the stored map data from the storage session.
     *
     * @return Byte array containing map data, or null
     */
    val data: ByteArray?
        get() = getMapData(ardkHandle)

    override fun onInit() {
        createMapStorage(ardkHandle)
        pollingManager = FlowPollingManager<ByteArray?>(pollingIntervalMs, { update }, null)
    }

    override fun onDestroy() {
        pollingManager.destroy()
        destroyMapStorage(ardkHandle)
    }

    /**
     * Merges an update with an existing map.
     *
     * @param existingMap Byte array containing the existing map data
     * @param mapUpdate Byte array containing the update to merge
     * @return Byte array containing the merged map data, or null
     */
    fun mergeUpdate(existingMap: ByteArray, mapUpdate: ByteArray): ByteArray? {
        return mergeMapUpdate(ardkHandle, existingMap, mapUpdate)
    }

    private external fun createMapStorage(ardkHandle: Long)

    private external fun destroyMapStorage(ardkHandle: Long)

    private external fun addMapData(ardkHandle: Long, map: ByteArray)

    private external fun getMapData(ardkHandle: Long): ByteArray?

    private external fun getMapUpdate(ardkHandle: Long): ByteArray?

    private external fun clearMapStorage(ardkHandle: Long)

    private external fun createRootAnchor(ardkHandle: Long): String?

    private external fun mergeMapUpdate(
        ardkHandle: Long,
        existingMap: ByteArray,
        mapUpdate: ByteArray,
    ): ByteArray?

    private external fun extractMapMetadata(
        ardkHandle: Long,
        anchorPayload: String,
        map: ByteArray,
    ): MapMetadata?

    companion object {
        /** Default polling interval in milliseconds for map data updates */
        const val DEFAULT_POLLING_INTERVAL_MS: Long = 33
    }
}
