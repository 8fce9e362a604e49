/*
 * VPS localization settings with defaults. Only enableContinuousLocalization is a var, so it alone
 * can change after construction, while request rates, JPEG quality and the other flags stay fixed.
 */
package com.elnorix.nsdk

public class VPSConfig(
  public var enableContinuousLocalization: Boolean = false,
  public val cloudInitialRequestsPerSecond: Float = 1f,
  public val cloudContinuousRequestsPerSecond: Float = 0.2f,
  public val enableTemporalFusion: Boolean = false,
  public val enableInterpolation: Boolean = false,
  public val jpegCompressionQuality: Int = 50,
  public val enableDeviceMapLocalization: Boolean = false,
  public val enableVPSDebugger: Boolean = false,
  public val enableGpsCorrectionForContinuousLocalization: Boolean = true,
)
