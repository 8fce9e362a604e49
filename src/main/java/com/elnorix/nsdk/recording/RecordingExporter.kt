package com.elnorix.nsdk.recording

import com.elnorix.nsdk.AsyncResult
import com.elnorix.nsdk.NSDKStatus
import com.elnorix.nsdk.NsdkInvalidOperationStatusException
import com.elnorix.nsdk.NsdkStatusException
import com.elnorix.nsdk.SessionBase
import kotlinx.coroutines.delay
import org.json.JSONObject

/**
 * The recording exporter is a session that can start export processing for recording data.
 *
 * Call [export] to run a complete end-to-end export workflow.
 */
class RecordingExporter internal constructor(private val ardkHandle: Long) : SessionBase<RecordingExporter>() {
    override fun onInit() {
        createRecordingExporter(ardkHandle)
    }

    override fun onDestroy() {
        destroyRecordingExporter(ardkHandle)
    }

    private external fun createRecordingExporter(handle: Long)

    private external fun destroyRecordingExporter(handle: Long)

    /**
     * Starts an export operation.
     *
     * This is the low-level API needed by the [RecordingExporter]'s [export].
     *
     * @param recordingIdentifier The recording identifier to export from the repository.
     * @param exportKey An arbitrary app-chosen key representing this export. This enables multiple exports to
     *        be tracked in isolation.
     * @param options The export options as a JSON string, or null.
     * @param overwrite Whether to overwrite output files if they already exist.
     * @param chunkLimit The maximum number of output chunks to write.
     * @param resolution The desired export resolution.
     */
    private external fun startRecordingExporter(
        handle: Long,
        recordingIdentifier: String,
        exportKey: String,
        options: String?,
        overwrite: Boolean,
        chunkLimit: Int,
        resolution: Int,
    )

    /**
     * Returns export progress for a single export operation.
     *
     * This is the low-level API needed by the [RecordingExporter]'s [export].
     *
     * @param exportKey The export key passed to [startRecordingExporter].
     * @return The progress value for the requested export.
     */
    private external fun getRecordingExporterProgress(handle: Long, exportKey: String): Float

    /**
     * Returns whether an export operation is complete.
     *
     * This is the low-level API needed by the [RecordingExporter]'s [export].
     *
     * @param exportKey The export key passed to [startRecordingExporter].
     * @return True when export has completed and paths are available, otherwise false.
     */
    private external fun isRecordingExporterComplete(handle: Long, exportKey: String): Boolean

    /**
     * Returns output paths for a completed export operation.
     *
     * This is the low-level API needed by the [RecordingExporter]'s [export].
     *
     * @param exportKey The export key passed to [startRecordingExporter].
     * @return An array of output file paths produced by the export.
     */
    private external fun getRecordingExporterPaths(handle: Long, exportKey: String): Array<String>

    /**
     * Closes and removes export state for an [exportKey].
     *
     * This is the low-level API needed by the [RecordingExporter]'s [export].
     *
     * @param exportKey The export key passed to [startRecordingExporter].
     */
    private external fun closeRecordingExporter(handle: Long, exportKey: String)

    private fun startExport(
        recordingIdentifier: String,
        exportKey: String,
        options: Map<String, Any>?,
        overwrite: Boolean = true,
        chunkLimit: Int = Int.MAX_VALUE,
        resolution: ExportResolution = ExportResolution.HIGH,
    ) {
        startRecordingExporter(
            ardkHandle,
            recordingIdentifier,
            exportKey,
            options?.let { JSONObject(it).toString() },
            overwrite,
            chunkLimit,
            resolution.value,
        )
    }

    private fun getProgress(exportKey: String): Float = getRecordingExporterProgress(ardkHandle, exportKey)

    private fun isComplete(exportKey: String): Boolean = isRecordingExporterComplete(ardkHandle, exportKey)

    private fun getPaths(exportKey: String): Array<String> = getRecordingExporterPaths(ardkHandle, exportKey)

    private fun close(exportKey: String) {
        closeRecordingExporter(ardkHandle, exportKey)
    }

    /**
     * Starts export and suspends until completion, timeout, or failure.
     *
     * Chunk limit is not configurable and exports all chunks.
     *
     * @param recordingIdentifier The recording identifier to export from the repository.
     * @param exportKey An arbitrary app-chosen key representing this export. This enables multiple exports to
     *        be tracked in isolation.
     * @param options The export options in a Map form.
     * @param overwrite Whether to overwrite output files if they already exist.
     * @param resolution The desired export resolution.
     * @param timeoutMs Maximum time in milliseconds to wait for completion.
     * @param onProgress Optional callback receiving each polled progress value.
     * @return [AsyncResult.Success] containing the first exported path, or a timeout result.
     */
    suspend fun export(
        recordingIdentifier: String,
        exportKey: String,
        options: Map<String, Any>? = null,
        overwrite: Boolean = true,
        resolution: ExportResolution = ExportResolution.HIGH,
        timeoutMs: Long = TIMEOUT_MS,
        onProgress: ((Float) -> Unit)? = null,
    ): AsyncResult<String, Nothing> {
        startExport(recordingIdentifier, exportKey, options, overwrite, Int.MAX_VALUE, resolution)

        try {
            val deadline = System.currentTimeMillis() + timeoutMs
            while (System.currentTimeMillis() < deadline) {
                val progress = getProgress(exportKey)
                onProgress?.invoke(progress)
                if (isComplete(exportKey)) {
                    val paths = getPaths(exportKey)
                    if (paths.isEmpty()) {
                        throw NsdkInvalidOperationStatusException("Export completed but no paths were returned.")
                    }
                    return AsyncResult.Success(paths[0])
                }

                delay(POLLING_DELAY_MS)
            }

            return AsyncResult.Timeout
        } finally {
            close(exportKey)
        }
    }

    /**
     * Starts export and suspends until completion, timeout, or failure.
     *
     * @param recordingIdentifier The recording identifier to export from the repository.
     * @param exportKey An arbitrary app-chosen key representing this export. This enables multiple exports to
     *        be tracked in isolation.
     * @param chunkLimit The maximum number of output chunks to write.
     * @param options The export options in a Map form.
     * @param overwrite Whether to overwrite output files if they already exist.
     * @param resolution The desired export resolution.
     * @param timeoutMs Maximum time in milliseconds to wait for completion.
     * @param onProgress Optional callback receiving each polled progress value.
     * @return [AsyncResult.Success] containing all exported paths, [AsyncResult.Error] with the status of a
     *         recording that can't be exported, or a timeout result.
     */
    suspend fun exportSplitArchives(
        recordingIdentifier: String,
        exportKey: String,
        chunkLimit: Int,
        options: Map<String, Any>? = null,
        overwrite: Boolean = true,
        resolution: ExportResolution = ExportResolution.HIGH,
        timeoutMs: Long = TIMEOUT_MS,
        onProgress: ((Float) -> Unit)? = null,
    ): AsyncResult<Array<String>, NSDKStatus> {
        try {
            startExport(recordingIdentifier, exportKey, options, overwrite, chunkLimit, resolution)
        } catch (e: NsdkStatusException) {
            return AsyncResult.Error(e.status)
        }

        try {
            val deadline = System.currentTimeMillis() + timeoutMs
            while (System.currentTimeMillis() < deadline) {
                val progress = getProgress(exportKey)
                onProgress?.invoke(progress)
                if (isComplete(exportKey)) {
                    return AsyncResult.Success(getPaths(exportKey))
                }

                delay(POLLING_DELAY_MS)
            }

            return AsyncResult.Timeout
        } finally {
            close(exportKey)
        }
    }

    companion object {
        val TIMEOUT_MS = 10_000L
        val POLLING_DELAY_MS = 16L
    }
}
