package com.elnorix.nsdk.mesh

import com.elnorix.nsdk.AsyncResult
import com.elnorix.nsdk.MeshDownloaderData
import com.elnorix.nsdk.MeshDownloaderError
import com.elnorix.nsdk.PollingResult
import com.elnorix.nsdk.SessionBase

import kotlinx.coroutines.delay

class MeshDownloaderSession internal constructor(private val ardkHandle: Long) :
    SessionBase<MeshDownloaderSession>() {
    override fun onInit() {
        createMeshDownloader(ardkHandle)
    }

    override fun onDestroy() {
        destroyMeshDownloader(ardkHandle)
    }

    /** Creates the mesh downloader */
    fun create() {
        createMeshDownloader(ardkHandle)
    }

    private external fun createMeshDownloader(ardkHandle: Long)

    private external fun destroyMeshDownloader(ardkHandle: Long)

    private external fun requestLocationMesh(
        ardkHandle: Long,
        location: String,
        jwsPayload: Boolean,
        lod: Int,
    ): Long?

    private external fun getLocationMesh(
        ardkHandle: Long,
        requestId: Long,
    ): PollingResult<Array<MeshDownloaderData>, MeshDownloaderError>

    private fun requestLocation(location: String, jwsPayload: Boolean, lod: Int? = null) =
        requestLocationMesh(ardkHandle, location, jwsPayload, lod ?: 0)

    private fun getLocation(requestId: Long) = getLocationMesh(ardkHandle, requestId)

    /**
     * Downloads mesh data for a specific location from the mesh downloader.
     *
     * This is a suspending function that automatically handles the request and polling lifecycle.
     * It uses a polling interval and timeout for operations from the MeshDownloaderSession.
     *
     * @param location The location for the mesh download request
     * @param jwsPayload Flag passed along with the request
     * @param lod The level of detail to download, starting at 0; null is sent as 0
     * @param timeoutMs Maximum time to wait for the result in milliseconds, defaults to
     *   TIMEOUT_MS
     * @return AsyncResult containing the downloaded mesh data or an error
     */
    @Suppress("ReturnCount")
    suspend fun download(
        location: String,
        jwsPayload: Boolean,
        lod: Int? = null,
        timeoutMs: Long = TIMEOUT_MS,
    ): AsyncResult<Array<MeshDownloaderData>, MeshDownloaderError> {
        val requestId = requestLocation(location, jwsPayload, lod)
        if (requestId == null) {
            return AsyncResult.Error(MeshDownloaderError.INTERNAL_ERROR)
        }

        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            val pollingResult = getLocation(requestId)
            when (pollingResult) {
                is PollingResult.Success<Array<MeshDownloaderData>, MeshDownloaderError> ->
                    return AsyncResult.Success(pollingResult.value)
                is PollingResult.Error<*, MeshDownloaderError> ->
                    return AsyncResult.Error(pollingResult.code)
                is PollingResult.InProgress -> delay(POLLING_DELAY_MS)
            }
        }
        return AsyncResult.Timeout
    }

    companion object {
        /** Default polling delay in milliseconds between mesh download operations */
        val POLLING_DELAY_MS = 500L
        /**
         * Default timeout in milliseconds for mesh download requests from the mesh downloader
         * session.
         */
        val TIMEOUT_MS = 10_000L
    }
}
