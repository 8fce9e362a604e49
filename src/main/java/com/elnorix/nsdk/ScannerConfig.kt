package com.elnorix.nsdk

public class ScannerConfig(
  // The sequence framerate to scan at. 0 to use native rate.
  public var framerate: Int = 0,
  public var enableRaycastVisualization: Boolean = false,
  public var enableVoxelVisualization: Boolean = false,
  public var raycastWidth: Int = 0,
  public var raycastHeight: Int = 0,
  // How close you can get to what you are scanning, in meters, before it stops being able to provide useful depth data.
  public var nearDepth: Float = 0.02f,
  // The far distance to those cameras, in meters, at which it can provide useful depth data.
  public var farDepth: Float = 0f,
  public var voxelSize: Float = 0f,
  // The root path of where to save the scan data on disk.
  public var basePath: String? = null,
  // The scan identifier.
  public var scanTargetId: String? = null,
  // Whether or not to provide Nsdk depth buffers when the platform's native depth buffer is unavailable.
  public var useNsdkDepthsIfPlatformUnavailable: Boolean = false,
  // Enables full resolution recording.
  public var enableFullResolution: Boolean = false,
  // The full resolution framerate to record at. 0 to use native rate.
  public var fullResolutionFramerate: Int = 0,
)
