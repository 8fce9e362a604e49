package com.elnorix.nsdk.mapping

import com.elnorix.nsdk.DeviceMappingConfig
import com.elnorix.nsdk.FeatureStatus
import com.elnorix.nsdk.SessionBase

/**
 * Session class for device mapping functionality.
 *
 * Manages the mapping process including configuration, start/stop, and map creation.
 */
class DeviceMappingSession internal constructor(private val ardkHandle: Long) :
    SessionBase<DeviceMappingSession>() {
    override fun onInit() {
        createMapping(ardkHandle)
    }

    override fun onDestroy() {
        destroyMapping(ardkHandle)
    }

    /** Configure the device mapping settings */
    fun configure(config: DeviceMappingConfig) {
        configureMapping(ardkHandle, config)
    }

    /** Start the mapping process */
    fun start() {
        startMapping(ardkHandle)
    }

    /** Stop the mapping process */
    fun stop() {
        stopMapping(ardkHandle)
    }

    /** Start creating a map */
    fun startCreating() {
        startCreatingMap(ardkHandle)
    }

    /** Stop creating the map */
    fun stopCreating() {
        stopCreatingMap(ardkHandle)
    }

    /** Get the current feature status of device mapping */
    fun featureStatus(): FeatureStatus =
        FeatureStatus.From(getFeatureStatus(ardkHandle))!!

    private external fun createMapping(ardkHandle: Long)

    private external fun destroyMapping(ardkHandle: Long)

    private external fun configureMapping(ardkHandle: Long, config: DeviceMappingConfig)

    private external fun startMapping(ardkHandle: Long)

    private external fun stopMapping(ardkHandle: Long)

    private external fun startCreatingMap(ardkHandle: Long)

    private external fun stopCreatingMap(ardkHandle: Long)

    private external fun getFeatureStatus(ardkHandle: Long): Int
}
