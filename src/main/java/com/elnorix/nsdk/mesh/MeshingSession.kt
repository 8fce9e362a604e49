package com.elnorix.nsdk.mesh

import com.elnorix.nsdk.FeatureStatus
import com.elnorix.nsdk.MeshData
import com.elnorix.nsdk.MeshingConfig
import com.elnorix.nsdk.MeshingUpdateInfo
import com.elnorix.nsdk.SessionBase
import com.elnorix.nsdk.utils.FlowPollingManager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Session class for meshing functionality.
 *
 * Manages the mesh data processing including configuration, start/stop, and updates. Supports
 * reactive mesh data updates through polling and Flow-based APIs.
 *
 * @property ardkHandle Native library handle
 * @property pollingIntervalMs Polling interval in milliseconds for mesh updates
 */
class MeshingSession
internal constructor(
    private val ardkHandle: Long,
    private val pollingIntervalMs: Long = DEFAULT_POLLING_INTERVAL_MS,
) : SessionBase<MeshingSession>() {

    /** Wrapper class that groups mesh update data with timestamp. */
    data class MeshUpdateWrapper(
        /** Timestamp of the update */
        val timestamp: Long,
        /** Mesh update information */
        val updateInfo: MeshingUpdateInfo?,
    )

    private lateinit var pollingManager: FlowPollingManager<MeshUpdateWrapper>

    /** Configure the meshing settings */
    fun configure(config: MeshingConfig) {
        configureMeshing(ardkHandle, config)
    }

    /** Start the meshing process */
    fun start() {
        startMeshing(ardkHandle)
    }

    /** Stop the meshing process */
    fun stop() {
        stopMeshing(ardkHandle)
    }

    /** Get mesh data by mesh ID */
    fun getData(meshId: Long): MeshData? =
        getMeshDataById(ardkHandle, meshId)

    /** Get the latest mesh update information */
    internal fun latestMeshUpdate(): MeshUpdateWrapper {
        val updateTime = lastUpdateTime
        return MeshUpdateWrapper(updateTime ?: 0L, if (updateTime != null) updatedInfos else null)
    }

    /** A flow of the update information from the polled mesh updates */
    val meshUpdates: Flow<MeshingUpdateInfo?>
        get() = pollingManager.flow.map {
            it.updateInfo
        }

    /** Get the timestamp of the last mesh update */
    val lastUpdateTime: Long?
        get() = getLastMeshUpdateTime(ardkHandle).takeIf { it != 0L }

    /** Get information about updated mesh chunks */
    val updatedInfos: MeshingUpdateInfo
        get() = getUpdatedMeshInfos(ardkHandle)

    /** Get the current feature status of meshing */
    fun featureStatus(): FeatureStatus =
        FeatureStatus.From(getFeatureStatus(ardkHandle))!!

    override fun onInit() {
        createMeshing(ardkHandle)
        // Updates are told apart by their timestamp
        pollingManager = FlowPollingManager<MeshUpdateWrapper>(
            pollingIntervalMs,
            { latestMeshUpdate() },
            timestampExtractor = { updateTimestamp(it) },
        )
    }

    override fun onDestroy() {
        pollingManager.destroy()
        destroyMeshing(ardkHandle)
    }

    private external fun createMeshing(ardkHandle: Long)

    private external fun destroyMeshing(ardkHandle: Long)

    private external fun configureMeshing(ardkHandle: Long, config: MeshingConfig)

    private external fun startMeshing(ardkHandle: Long)

    private external fun stopMeshing(ardkHandle: Long)

    private external fun getMeshDataById(ardkHandle: Long, meshId: Long): MeshData?

    private external fun getUpdatedMeshInfos(ardkHandle: Long): MeshingUpdateInfo

    private external fun getLastMeshUpdateTime(ardkHandle: Long): Long

    private external fun getFeatureStatus(ardkHandle: Long): Int

    companion object {
        /** Default polling interval in milliseconds for mesh updates */
        const val DEFAULT_POLLING_INTERVAL_MS: Long = 33

        /** The timestamp that tells one update from the next. */
        @JvmStatic
        fun updateTimestamp(update: MeshUpdateWrapper): Long = update.timestamp
    }
}
