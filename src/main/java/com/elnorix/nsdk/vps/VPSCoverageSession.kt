package com.elnorix.nsdk.vps

import com.elnorix.nsdk.AreaTarget
import com.elnorix.nsdk.AsyncResult
import com.elnorix.nsdk.CoverageArea
import com.elnorix.nsdk.LatLng
import com.elnorix.nsdk.LocalizationTarget
import com.elnorix.nsdk.PollingResult
import com.elnorix.nsdk.SessionBase
import com.elnorix.nsdk.VpsCoverageError
import kotlinx.coroutines.delay

/**
 * An active session for querying VPS Coverage data.
 */
public class VPSCoverageSession internal constructor(
    private val ardkHandle: Long,
) : SessionBase<VPSCoverageSession>() {

    /**
     * The native coverage object lives from onInit to onDestroy; every call below passes the same
     * ardkHandle.
     */
    private external fun createVPSCoverage(handle: Long)
    private external fun destroyVPSCoverage(handle: Long)

    /**
     * Each request call returns a request id, and its matching get call polls with it until the
     * result leaves InProgress.
     */
    private external fun requestCoverageAreas(handle: Long, location: LatLng, radius: Int): Long
    private external fun getCoverageAreas(handle: Long, requestId: Long): PollingResult<Array<CoverageArea>, VpsCoverageError>
    private external fun requestAreaTargets(handle: Long, location: LatLng, radius: Int): Long
    private external fun getAreaTargets(handle: Long, requestId: Long): PollingResult<Array<AreaTarget>, VpsCoverageError>
    private external fun requestLocalizationTargets(handle: Long, areaTargetIds: Array<String>): Long
    private external fun getLocalizationTargets(handle: Long, requestId: Long): PollingResult<Array<LocalizationTarget>, VpsCoverageError>
    private external fun requestHintImage(handle: Long, targetId: String): Long
    private external fun getHintImage(handle: Long, requestId: Long): PollingResult<ByteArray, VpsCoverageError>

    override fun onInit() {
        createVPSCoverage(ardkHandle)
    }

    override fun onDestroy() {
        destroyVPSCoverage(ardkHandle)
    }

    /**
     * Request [CoverageArea]s availability.
     *
     * @param location the [LatLng] centre of the search
     * @param radiusMeters the search radius around [location]
     */
    private fun requestAreas(location: LatLng, radiusMeters: Int): Long =
        requestCoverageAreas(ardkHandle, location, radiusMeters)

    /**
     * Get the result from the requested ID. Returns [PollingResult.InProgress] if the result request is being fulfilled.
     *
     * @param requestId the request id returned as a result of [requestAreas]
     */
    private fun getAreas(requestId: Long): PollingResult<Array<CoverageArea>, VpsCoverageError> =
        getCoverageAreas(ardkHandle, requestId)

    /**
     * Request [AreaTarget]s availability.
     *
     * @param location the [LatLng] centre of the search
     * @param radiusMeters the search radius around [location]
     */
    private fun requestAreaTargets(location: LatLng, radiusMeters: Int): Long =
        requestAreaTargets(ardkHandle, location, radiusMeters)

    /**
     * Get the result from the requested ID. Returns [PollingResult.InProgress] if the result request is being fulfilled.
     *
     * @param requestId the request id returned as a result of [requestAreaTargets]
     */
    private fun getAreaTargets(requestId: Long): PollingResult<Array<AreaTarget>, VpsCoverageError> =
        getAreaTargets(ardkHandle, requestId)


    /**
     * Request [AreaTarget]s availability.
     *
     * @param location the [LatLng] centre of the search
     * @param radiusMeters the search radius around [location]
     * @param timeoutMs the suggested timeout duration.
     */
    public suspend fun getAreaTargets(
        location: LatLng,
        radiusMeters: Int,
        timeoutMs: Long = TIMEOUT_MS
    ): AsyncResult<Array<AreaTarget>, VpsCoverageError> {
        // The request is sent once, and each loop pass only polls for its result.
        val requestId = requestAreaTargets(location, radiusMeters)
        // The deadline is on the wall clock. With the defaults (10000 ms timeout, 500 ms delay)
        // this gives about 20 polls. A timeoutMs of zero or less skips the loop and returns
        // Timeout without polling, though the request has already been sent.
        val endTime = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < endTime) {
            when (val result = getAreaTargets(requestId)) {
                is PollingResult.Error -> return AsyncResult.Error(result.code)
                is PollingResult.InProgress -> { /* No-op */ }
                is PollingResult.Success -> return AsyncResult.Success(result.value)
            }
            // The delay runs only after InProgress. It suspends rather than blocks, so cancelling
            // the calling coroutine ends the polling here.
            delay(POLLING_DELAY_MS)
        }
        // This is reached only when the deadline passes with the result still InProgress.
        return AsyncResult.Timeout
    }

    /**
     * Request [LocalizationTarget]s from IDs of [AreaTarget]s. You may get these IDs from [getAreaTargets].
     *
     * @param areaTargetIds the list of IDs from [AreaTarget]s
     */
    private fun requestTargets(areaTargetIds: Array<String>): Long =
        requestLocalizationTargets(ardkHandle, areaTargetIds)

    /**
     * Get the result from the requested ID. Returns [PollingResult.InProgress] if the result request is being fulfilled.
     *
     * @param requestId the request id returned as a result of [requestTargets]
     */
    private fun getTargets(requestId: Long): PollingResult<Array<LocalizationTarget>, VpsCoverageError> =
        getLocalizationTargets(ardkHandle, requestId)

    /**
     * Request a hint image for the provided [LocalizationTarget] ID.
     *
     * @param targetId the ID from a [LocalizationTarget]
     */
    private fun requestHintImage(targetId: String): Long =
        requestHintImage(ardkHandle, targetId)

    /**
     * Get the result from the requested ID. Returns [PollingResult.InProgress] if the result request is being fulfilled.
     *
     * @param requestId the request id returned as a result of [requestHintImage]
     */
    private fun getHintImage(requestId: Long): PollingResult<ByteArray, VpsCoverageError> =
        getHintImage(ardkHandle, requestId)

    /**
     * Request a hint image availability.
     *
     * @param locationTargetId the ID from a [LocalizationTarget]
     * @param timeoutMs the suggested timeout duration.
     */
    public suspend fun getHintImage(
        locationTargetId: String,
        timeoutMs: Long = TIMEOUT_MS
    ): AsyncResult<ByteArray, VpsCoverageError> {
        // This uses the same request-then-poll loop as getAreaTargets, with the same timeout and
        // delay rules.
        val requestId = requestHintImage(locationTargetId)
        val endTime = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < endTime) {
            when (val result = getHintImage(requestId)) {
                is PollingResult.Error -> return AsyncResult.Error(result.code)
                is PollingResult.InProgress -> { /* No-op */ }
                is PollingResult.Success -> return AsyncResult.Success(result.value)
            }
            delay(POLLING_DELAY_MS)
        }
        return AsyncResult.Timeout
    }

    /**
     * These are the defaults for both polling loops above: the pause between polls and the total
     * wait.
     */
    public companion object {
        public val POLLING_DELAY_MS: Long = 500L
        public val TIMEOUT_MS: Long = 10000L
    }
}
