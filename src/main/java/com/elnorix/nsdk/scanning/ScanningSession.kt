package com.elnorix.nsdk.scanning

import com.elnorix.nsdk.AsyncResult
import com.elnorix.nsdk.FeatureStatus
import com.elnorix.nsdk.RecordingInfo
import com.elnorix.nsdk.ScanSaveError
import com.elnorix.nsdk.ScanSaveInfo
import com.elnorix.nsdk.ScanSaveState
import com.elnorix.nsdk.ScannerConfig
import com.elnorix.nsdk.SessionBase
import kotlinx.coroutines.delay

/**
 * Actively scans the world and constructs a reconstruction mesh.
 *
 * This is the core session that generates geometry for:
 * - Real-time 3D reconstruction via the voxel tree
 * - Depth-based occlusion (depth culling)
 */
class ScanningSession internal constructor(private val ardkHandle: Long) : SessionBase<ScanningSession>() {
    override fun onInit() {
        createScanner(ardkHandle)
    }

    override fun onDestroy() {
        destroyScanner(ardkHandle)
    }

    private external fun createScanner(handle: Long)

    private external fun destroyScanner(handle: Long)

    /**
     * Sets the scanner configuration.
     *
     * @param config The settings to read that control the scanner configuration.
     */
    private external fun configureScanner(handle: Long, config: ScannerConfig)

    /** Causes the scanner to start filling in the voxel tree with reconstruction information. */
    private external fun startScanner(handle: Long)

    /** Empties the voxel tree and stops scanning. */
    private external fun stopScanner(handle: Long)

    /** Converts current voxel data into a final cached mesh for export/reuse. */
    private external fun computeVoxels(handle: Long)

    /** Returns the current reconstruction mesh as a [VoxelBuffer]. */
    private external fun getVoxelBuffer(handle: Long): VoxelBuffer

    /**
     * Returns the current mesh as a [RaycastBuffer] corresponding to the latest received view pose provided to the
     * scanner.
     *
     * The results of the raycast are returned in camera space buffers holding the raycast's colors, estimated
     * normals, and positions with their relative confidences.
     *
     * @return The current scanner mesh as an image struct.
     */
    private external fun getRaycastBuffer(handle: Long): RaycastBuffer

    private external fun getFeatureStatus(handle: Long): Int

    private external fun getCurrentSaveInfo(handle: Long): ScanSaveInfo?

    private external fun saveCurrentScan(handle: Long)

    private external fun getRecordingInfo(handle: Long): RecordingInfo

    /**
     * Exports the current scan into a packaged output path.
     *
     * @param exportPath The output path for the exported scan package.
     * @param overwrite Whether to overwrite an existing file at [exportPath].
     * @return The resolved output path of the exported scan package.
     */
    private external fun exportScan(handle: Long, exportPath: String, overwrite: Boolean): String

    private fun getCurrentSaveInfo(): ScanSaveInfo? = getCurrentSaveInfo(ardkHandle)

    private fun saveCurrentScan() {
        saveCurrentScan(ardkHandle)
    }

    /**
     * Computes colorized voxels from observed mesh data and stores voxel results for extraction.
     *
     * The process can be initiated while the scanner is running. For a full scan, initiate when the scanner is stopped
     * and wait for the computation to finish. For a partial scan, initiate while the scanner is running but still wait
     * until the computation is complete, and then the user can choose to continue scanning and computing further to
     * accumulate more data.
     */
    fun computeVoxels() {
        computeVoxels(ardkHandle)
    }

    /**
     * Returns the current voxel buffer.
     *
     * By itself, this only provides a buffer of voxel information. For final export, reconstruction, and the
     * high-quality mesh buffers, call [computeVoxels].
     *
     * @return The current voxel buffer.
     */
    fun voxelBuffer(): VoxelBuffer = getVoxelBuffer(ardkHandle)

    /** Returns per-frame buffer of hits scanned from current user deviceT. */
    fun raycastBuffer(): RaycastBuffer = getRaycastBuffer(ardkHandle)

    /** Returns current feature status. */
    fun featureStatus(): FeatureStatus =
        FeatureStatus.From(getFeatureStatus(ardkHandle))!!

    /**
     * Exports the scan to disk with a given path and overwrite flag.
     *
     * @param exportPath The output path for the exported scan package.
     * @param overwrite Whether to overwrite an existing file at [exportPath].
     * @return The resolved output path of the exported scan package.
     */
    fun exportScan(exportPath: String, overwrite: Boolean = true): String = exportScan(ardkHandle, exportPath, overwrite)

    /**
     * Save current scan to disk and wait for completion.
     *
     * @param timeoutMs Maximum time in milliseconds to wait for completion.
     * @return [AsyncResult.Success] with [ScanSaveInfo], or timeout/error result.
     */
    suspend fun save(timeoutMs: Long = TIMEOUT_MS): AsyncResult<ScanSaveInfo, ScanSaveError> {
        saveCurrentScan()
        val deadline = System.currentTimeMillis() + timeoutMs
        var result: ScanSaveInfo? = null
        while (System.currentTimeMillis() < deadline) {
            result = getCurrentSaveInfo()
            if (result != null) {
                break
            }
            delay(POLLING_DELAY_MS)
        }

        if (result == null) {
            return AsyncResult.Timeout
        }

        if (result.state == ScanSaveState.SAVED) {
            return AsyncResult.Success(result)
        }

        val error = ScanSaveError.fromState(result.state)
        return AsyncResult.Error(error)
    }

    /** Returns the recording info. */
    fun getRecordingInfo(): RecordingInfo = getRecordingInfo(ardkHandle)

    /**
     * Start the scanner.
     * [configure] should be called before start.
     */
    fun start() {
        startScanner(ardkHandle)
    }

    /** Stop the scanner and clear the voxel tree. */
    fun stop() {
        stopScanner(ardkHandle)
    }

    /**
     * Sets the scanner configuration.
     * @param config The settings to read that control the scanner configuration.
     */
    fun configure(config: ScannerConfig) {
        configureScanner(ardkHandle, config)
    }

    /** Creates the scanner. */
    fun create() {
        createScanner(ardkHandle)
    }

    companion object {
        val TIMEOUT_MS = 10_000L
        val POLLING_DELAY_MS = 500L
    }
}
