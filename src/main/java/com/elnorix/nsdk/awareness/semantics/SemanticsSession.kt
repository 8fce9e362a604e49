package com.elnorix.nsdk.awareness.semantics

import com.elnorix.nsdk.AwarenessImageParams
import com.elnorix.nsdk.AwarenessStatus
import com.elnorix.nsdk.FeatureStatus
import com.elnorix.nsdk.NSDKResult
import com.elnorix.nsdk.SessionBase
import com.elnorix.nsdk.utils.FlowPollingManager
import java.util.EnumSet
import kotlinx.coroutines.flow.Flow

/**
 * Kotlin wrapper for a semantics session.
 *
 * Four results are polled:
 * 1. Confidence: Confidence values for the selected [confidenceChannel]
 * 2. Packed: Packed channel data
 * 3. Suppression: Suppression mask
 * 4. Image Parameters: Image metadata
 */
class SemanticsSession(
    private val ardkHandle: Long,
    private val pollingIntervalMs: Long = DEFAULT_POLLING_INTERVAL_MS,
) : SessionBase<SemanticsSession>() {
    
    private lateinit var confidencePollingManager: FlowPollingManager<NSDKResult<SemanticsResult, AwarenessStatus>>
    private lateinit var packedChannelsPollingManager: FlowPollingManager<NSDKResult<SemanticsResult, AwarenessStatus>>
    private lateinit var suppressionMaskPollingManager: FlowPollingManager<NSDKResult<SemanticsResult, AwarenessStatus>>
    private lateinit var imageParamsPollingManager: FlowPollingManager<NSDKResult<AwarenessImageParams, AwarenessStatus>>

    /**
     * Configure the semantics provider.
     * 
     * @param config Semantics configuration
     */
    fun configure(config: SemanticsConfig) {
        configureSemantics(ardkHandle, config)
    }

    /**
     * Get the current status of the semantics provider.
     * 
     * @return FeatureStatus of the provider
     */
    fun featureStatus(): FeatureStatus {
        val statusCode = featureStatus(ardkHandle)
        return FeatureStatus.From(statusCode)!!
    }

    /**
     * Flow of confidence results at the configured polling rate.
     */
    val confidenceUpdates: Flow<NSDKResult<SemanticsResult, AwarenessStatus>>
        get() = confidencePollingManager.flow
    
    /**
     * Flow of packed channel results at the configured polling rate.
     */
    val packedChannelsUpdates: Flow<NSDKResult<SemanticsResult, AwarenessStatus>>
        get() = packedChannelsPollingManager.flow

    /**
     * Flow of suppression mask results at the configured polling rate.
     */
    val suppressionMaskUpdates: Flow<NSDKResult<SemanticsResult, AwarenessStatus>>
        get() = suppressionMaskPollingManager.flow

    /**
     * Flow of image parameter results at the configured polling rate.
     */
    val imageParamsUpdates: Flow<NSDKResult<AwarenessImageParams, AwarenessStatus>>
        get() = imageParamsPollingManager.flow

    /**
     * The currently selected channel for confidence queries.
     * Defaults to [SemanticsChannel.Sky].
     * Can be set at runtime without restarting the session.
     */
    @Volatile
    var confidenceChannel: SemanticsChannel = SemanticsChannel.Sky

    /**
     * Get the latest confidence data for the given channel.
     * 
     * @param channel The semantic channel to query
     * @return [NSDKResult] with [SemanticsResult] or [AwarenessStatus]
     */
    fun latestConfidence(channel: SemanticsChannel): NSDKResult<SemanticsResult, AwarenessStatus> {
        return latestConfidence(ardkHandle, channel)
    }

    /**
     * Get the latest image parameters.
     * 
     * @return [NSDKResult] with [AwarenessImageParams] or [AwarenessStatus]
     */
    fun latestImageParams(): NSDKResult<AwarenessImageParams, AwarenessStatus> {
        return latestImageParams(ardkHandle)
    }

    /**
     * Get the latest packed channel data.
     * 
     * @return [NSDKResult] with [SemanticsResult] or [AwarenessStatus]
     */
    fun latestPackedChannel(): NSDKResult<SemanticsResult, AwarenessStatus> {
        return latestPackedChannel(ardkHandle)
    }

    /**
     * Get the latest suppression mask.
     * 
     * @return [NSDKResult] with [SemanticsResult] or [AwarenessStatus]
     */
    fun latestSuppressionMask(): NSDKResult<SemanticsResult, AwarenessStatus> {
        return latestSuppressionMask(ardkHandle)
    }

    /**
     * Get the list of channel names.
     * 
     * @return Array of all [SemanticsChannel] values
     */
    fun channelNames(): Array<SemanticsChannel> {
        return SemanticsChannel.All()
    }

    /**
     * Unpack channels from a bitmask.
     * 
     * @param bitmask The bitmask containing channel flags
     * @return An [EnumSet] of [SemanticsChannel] values represented in the bitmask
     */
    fun unpackChannelsFromBitmask(bitmask: Int): EnumSet<SemanticsChannel> {
        val channels = unpackChannelsFromBitmask(ardkHandle, bitmask)
        return if (channels != null && channels.isNotEmpty()) {
            EnumSet.copyOf(channels.asList())
        } else {
            EnumSet.noneOf(SemanticsChannel::class.java)
        }
    }
    
    override fun onInit() {
        createSemantics(ardkHandle)
        
        // The last argument extracts the frame ID from each SemanticsResult
        packedChannelsPollingManager = FlowPollingManager.createForNSDKResult(
            pollingIntervalMs,
            { latestPackedChannel() },
            { result -> result.frameId }
        )
        
        suppressionMaskPollingManager = FlowPollingManager.createForNSDKResult(
            pollingIntervalMs,
            { latestSuppressionMask() },
            { result -> result.frameId }
        )
        
        imageParamsPollingManager = FlowPollingManager.createForNSDKResult(
            pollingIntervalMs,
            { latestImageParams() },
            // No frame ID extractor for image params
            null
        )
        
        confidencePollingManager = FlowPollingManager.createForNSDKResult(
            pollingIntervalMs,
            { latestConfidence(confidenceChannel) },
            { result -> result.frameId }
        )
    }
    
    override fun onDestroy() {
        packedChannelsPollingManager.destroy()
        suppressionMaskPollingManager.destroy()
        imageParamsPollingManager.destroy()
        confidencePollingManager.destroy()
        destroySemantics(ardkHandle)
    }

    /**
     * Start the semantics session.
     * 
     * @see stop
     */
    fun start() {
        startSemantics(ardkHandle)
    }
    
    /**
     * Stop the semantics session.
     * 
     * @see start
     */
    fun stop() {
        stopSemantics(ardkHandle)
    }

    // External JNI functions
    private external fun createSemantics(ardkHandle: Long)
    private external fun configureSemantics(ardkHandle: Long, config: SemanticsConfig)
    private external fun startSemantics(ardkHandle: Long)
    private external fun stopSemantics(ardkHandle: Long)
    private external fun destroySemantics(ardkHandle: Long)
    private external fun featureStatus(ardkHandle: Long): Int
    private external fun latestConfidence(ardkHandle: Long, channel: SemanticsChannel): NSDKResult<SemanticsResult, AwarenessStatus>
    private external fun latestImageParams(ardkHandle: Long): NSDKResult<AwarenessImageParams, AwarenessStatus>
    private external fun latestPackedChannel(ardkHandle: Long): NSDKResult<SemanticsResult, AwarenessStatus>
    private external fun latestSuppressionMask(ardkHandle: Long): NSDKResult<SemanticsResult, AwarenessStatus>
    private external fun unpackChannelsFromBitmask(ardkHandle: Long, bitmask: Int): Array<SemanticsChannel>?
    
    companion object {
        /**
         * Default polling interval in milliseconds (~30 FPS).
         * Can be overridden per session via [pollingIntervalMs] constructor parameter.
         */
        const val DEFAULT_POLLING_INTERVAL_MS = 33L
    }
}
