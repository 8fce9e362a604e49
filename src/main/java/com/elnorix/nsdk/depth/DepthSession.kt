package com.elnorix.nsdk.depth

import com.elnorix.nsdk.AwarenessImageParams
import com.elnorix.nsdk.AwarenessStatus
import com.elnorix.nsdk.DepthBuffer
import com.elnorix.nsdk.DepthConfig
import com.elnorix.nsdk.NSDKResult
import com.elnorix.nsdk.SessionBase
import com.elnorix.nsdk.utils.FlowPollingManager
import kotlinx.coroutines.flow.Flow

/**
 * Kotlin wrapper for a depth session.
 * 
 * Two types of data available:
 * 1. Latest Depth: Depth buffer
 * 2. Depth Image Parameters: Image metadata
 */
class DepthSession(
    private val ardkHandle: Long,
    private val pollingIntervalMs: Long = DEFAULT_POLLING_INTERVAL_MS,
) : SessionBase<DepthSession>() {
    
    private lateinit var pollingManager: FlowPollingManager<NSDKResult<DepthBuffer, AwarenessStatus>>

    /**
     * Configure the depth provider.
     * 
     * @param config Depth configuration
     */
    fun configure(config: DepthConfig) {
        configureDepth(ardkHandle, config)
    }

    /**
     * Flow of depth buffer results at the configured polling rate.
     */
    val depthUpdates: Flow<NSDKResult<DepthBuffer, AwarenessStatus>>
        get() = pollingManager.flow

    /**
     * Get the latest depth buffer.
     * 
     * @return [NSDKResult] with [DepthBuffer] or [AwarenessStatus]
     */
    fun latestDepth(): NSDKResult<DepthBuffer, AwarenessStatus> {
        return latestDepth(ardkHandle)
    }

    /**
     * Get the latest depth image parameters.
     * 
     * @return [NSDKResult] with [AwarenessImageParams] or [AwarenessStatus]
     */
    fun latestDepthImageParams(): NSDKResult<AwarenessImageParams, AwarenessStatus> {
        return latestDepthImageParams(ardkHandle)
    }
    
    override fun onInit() {
        createDepth(ardkHandle)
        
        // The last argument extracts the frame ID from each DepthBuffer
        pollingManager = FlowPollingManager.createForNSDKResult(
            pollingIntervalMs,
            { latestDepth() },
            { depthBuffer -> depthBuffer.frameId }
        )
    }
    
    override fun onDestroy() {
        pollingManager.destroy()
        destroyDepth(ardkHandle)
    }

    /**
     * Start the depth session.
     * 
     * @see stop
     */
    fun start() {
        startDepth(ardkHandle)
    }
    
    /**
     * Stop the depth session.
     * 
     * @see start
     */
    fun stop() {
        stopDepth(ardkHandle)
    }

    // External JNI functions
    private external fun createDepth(ardkHandle: Long)
    private external fun configureDepth(ardkHandle: Long, config: DepthConfig)
    private external fun startDepth(ardkHandle: Long)
    private external fun stopDepth(ardkHandle: Long)
    private external fun destroyDepth(ardkHandle: Long)
    private external fun latestDepth(ardkHandle: Long): NSDKResult<DepthBuffer, AwarenessStatus>
    private external fun latestDepthImageParams(ardkHandle: Long): NSDKResult<AwarenessImageParams, AwarenessStatus>
    
    companion object {
        /** Default polling interval in milliseconds (~30 FPS). */
        const val DEFAULT_POLLING_INTERVAL_MS = 33L // ~30 FPS
    }
}
