package com.elnorix.nsdk.wps

import com.google.ar.core.Pose
import com.elnorix.nsdk.FeatureStatus
import com.elnorix.nsdk.GeolocationData
import com.elnorix.nsdk.NSDKResult
import com.elnorix.nsdk.SessionBase
import com.elnorix.nsdk.WPSConfig
import com.elnorix.nsdk.WPSError
import com.elnorix.nsdk.WPSLocation
import com.elnorix.nsdk.utils.FlowPollingManager
import kotlinx.coroutines.flow.Flow

public class WPSSession internal constructor(
    private val ardkHandle: Long,
    private val defaultPollingIntervalMs: Long = DEFAULT_POLLING_INTERVAL_MS
) : SessionBase<WPSSession>() {
    private lateinit var pollingManager: FlowPollingManager<NSDKResult<GeolocationData, WPSError>>

    public companion object {
        /** Default polling interval for geolocation updates in milliseconds. */
        public const val DEFAULT_POLLING_INTERVAL_MS: Long = 100L
    }

    override fun onInit() {
        createWPS(ardkHandle)
        pollingManager = FlowPollingManager.createForNSDKResult(
            defaultPollingIntervalMs,
            ::latestGeolocation,
            null
        )
    }

    override fun onDestroy() {
        pollingManager.destroy()
        poseProvider = null
        destroyWPS(ardkHandle)
    }

    /**
     * Starts the WPS session.
     */
    public fun start() {
        startWPS(ardkHandle)
    }

    /**
     * Stops the WPS session.
     */
    public fun stop() {
        stopWPS(ardkHandle)
    }

    public fun configure(config: WPSConfig) {
        configureWPS(ardkHandle, config)
    }

    public fun featureStatus(): FeatureStatus {
        return FeatureStatus.From(getFeatureStatus(ardkHandle))!!
    }

    /**
     * Get a continuous geolocation stream using a pose provider callback.
     *
     * Usage:
     * ```
     * session.geolocationUpdates({
     *     surfaceView.arSession.update()?.camera?.pose
     * }).collect { result ->
     *     when (result) {
     *         is NSDKResult.Success -> updateUI(result.value)
     *         is NSDKResult.Error -> handleError(result.error)
     *     }
     * }
     * ```
     *
     * @param poseProvider Callback to get current pose each polling cycle. When it returns null,
     *   the stream emits a [WPSError.NOT_INITIALIZED] error.
     * @param pollingIntervalMs Polling interval in milliseconds; not applied, the stream polls at the
     *   session's default interval.
     * @return Flow of geolocation results
     */
    public fun geolocationUpdates(
        poseProvider: () -> Pose?,
        pollingIntervalMs: Long = defaultPollingIntervalMs
    ): Flow<NSDKResult<GeolocationData, WPSError>> {
        this.poseProvider = poseProvider
        return pollingManager.flow
    }

    public fun getDevicePoseAsGeolocation(pose: Pose): NSDKResult<GeolocationData, WPSError> {
        return getWpsDevicePoseAsGeolocation(ardkHandle, pose)
    }

    public fun getLatestLocation(): NSDKResult<WPSLocation, WPSError> {
        return getWPSLatestLocation(ardkHandle)
    }

    // Callback for getting current pose in polling mode
    @Volatile
    private var poseProvider: (() -> Pose?)? = null

    internal fun latestGeolocation(): NSDKResult<GeolocationData, WPSError> {
        val pose = poseProvider?.invoke()
        return if (pose != null) {
            getDevicePoseAsGeolocation(pose)
        } else {
            NSDKResult.Error(WPSError.NOT_INITIALIZED)
        }
    }

    // JNI external functions
    private external fun createWPS(ardkHandle: Long)
    private external fun destroyWPS(ardkHandle: Long)
    private external fun getWPSLatestLocation(ardkHandle: Long): NSDKResult<WPSLocation, WPSError>
    private external fun startWPS(ardkHandle: Long)
    private external fun stopWPS(ardkHandle: Long)

    private external fun getWpsDevicePoseAsGeolocation(ardkHandle: Long, pose: Pose): NSDKResult<GeolocationData, WPSError>
    private external fun configureWPS(ardkHandle: Long, config: WPSConfig)
    private external fun getFeatureStatus(ardkHandle: Long): Int
}
