package com.elnorix.nsdk

object NsdkConfiguration {
    /**
     * Configuration for the Nsdk instance
     *
     * @param forceDisableCTrace true if NSDK should not ship crash reports to the servers
     * @param deviceInfo [DeviceInfo]
     * @param envConfig [CloudEnvConfig]
     * @param userConfig [UserConfig]
     * @param useLidar true if the lidar depth should be used
     * @param logCallback optional callback for log messages from the Nsdk.
     */
    data class Configuration(
        val forceDisableCTrace: Boolean = false,
        val deviceInfo: DeviceInfo = DeviceInfo(),
        val envConfig: CloudEnvConfig = CloudEnvConfig(),
        val userConfig: UserConfig = UserConfig(),
        val useLidar: Boolean = false,
        val logCallback: NsdkLogCallback? = null)

    /**
     * Configuration describing the Device the Nsdk is running on.
     *
     * @param appId the client app id
     * @param platform the platform
     * @param manufacturer the device manufacturer
     * @param deviceModel the name of the device model
     * @param clientId the app store id
     * @param appInstanceId a unique value per install for this app
     * @param deviceLidarSupported true if the device supports lidar
     * @param altitudeIsMeanSeaLevel true if the altitude the client will pass to the Nsdk
     *   is relative to mean sea level
     */
    data class DeviceInfo(
        val appId: String? = null,
        val platform: String? = null,
        val manufacturer: String? = null,
        val deviceModel: String? = null,
        val clientId: String? = null,
        val appInstanceId: String? = null,
        val deviceLidarSupported: Boolean = false,
        val altitudeIsMeanSeaLevel: Boolean = false)

    /**
     * Configuration describing the cloud service environments for the Nsdk.
     *
     * @param vpsEndpoint Cloud service endpoint for the VPS service
     * @param vpsCoverageEndpoint Cloud service endpoint for the VPS coverage service
     * @param identityEndpoint Cloud service endpoint for the authentication service
     * @param portalEndpoint Cloud service endpoint for the portal service
     * @param sharedArEndpoint Cloud service endpoint for the Shared AR service
     * @param fastDepthEndpoint Cloud service endpoint for Fast inference for the scene depth service
     * @param mediumDepthEndpoint Cloud service endpoint for Medium inference for the scene depth service
     * @param geographiclibGeoidEndpoint URL for supplying the geoid .pgm file used by GeoGraphicLibJava
     */
    data class CloudEnvConfig(
        val vpsEndpoint: String? = null,
        val vpsCoverageEndpoint: String? = null,
        val identityEndpoint: String? = null,
        val portalEndpoint: String? = null,
        val sharedArEndpoint: String? = null,
        val fastDepthEndpoint: String? = null,
        val mediumDepthEndpoint: String? = null,
        val smoothDepthEndpoint: String? = null,
        val fastSemanticsEndpoint: String? = null,
        val mediumSemanticsEndpoint: String? = null,
        val smoothSemanticsEndpoint: String? = null,
        val scanningEndpoint: String? = null,
        val scanningSqcEndpoint: String? = null,
        val objectDetectionEndpoint: String? = null,
        val telemetryEndpoint: String? = null,
        val telemetryKey: String? = null,
        val geographiclibGeoidEndpoint: String? = null,
    )

    /**
     * User configuration for the Nsdk instance
     *
     * @param accessToken Cloud Access token required for authentication.
     * @param refreshToken Cloud Refresh token for updating the Cloud Access token.
     * @param featureFlagFilePath Optional path to a local json containing a feature flag -> bool.
     */
    data class UserConfig(
        val accessToken: String? = null,
        val refreshToken: String? = null,
        val featureFlagFilePath: String? = null,
    )
}
