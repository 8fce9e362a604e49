/*
 * Read-only VPS2 localization settings: enable flags for universal, VPS map and device map
 * localization and geolocation smoothing, with default request rates and a framerate.
 */
package com.elnorix.nsdk

public class VPS2Config(
  public val enableUniversalLocalization: Boolean = true,
  public val universalLocalizationRequestsPerSecond: Float = 4f,
  public val enableVpsMapLocalization: Boolean = true,
  public val initialVpsRequestsPerSecond: Float = 1f,
  public val continuousVpsRequestsPerSecond: Float = 0.2f,
  public val enableGeolocationSmoothing: Boolean = true,
  public val enableDeviceMapLocalization: Boolean = false,
  public val deviceMapLocalizationFramerate: Int = 10,
)
