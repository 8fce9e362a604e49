// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): the settings of a session.
package com.google.ar.core;

/**
 * Stores the session settings as plain fields that start at ARCore's defaults; the session
 * argument is ignored here, while ARCore's constructor ties the config to that session.
 */
public class Config {
  private PlaneFindingMode planeFindingMode = PlaneFindingMode.HORIZONTAL;
  private FocusMode focusMode = FocusMode.FIXED;
  private DepthMode depthMode = DepthMode.DISABLED;
  private LightEstimationMode lightEstimationMode = LightEstimationMode.AMBIENT_INTENSITY;
  private UpdateMode updateMode = UpdateMode.BLOCKING;
  private CloudAnchorMode cloudAnchorMode = CloudAnchorMode.DISABLED;
  private AugmentedImageDatabase augmentedImageDatabase;

  public Config(Session session) {}

  public PlaneFindingMode getPlaneFindingMode() {
    return planeFindingMode;
  }

  public void setPlaneFindingMode(PlaneFindingMode mode) {
    planeFindingMode = mode;
  }

  public FocusMode getFocusMode() {
    return focusMode;
  }

  public void setFocusMode(FocusMode mode) {
    focusMode = mode;
  }

  public DepthMode getDepthMode() {
    return depthMode;
  }

  public void setDepthMode(DepthMode mode) {
    depthMode = mode;
  }

  public LightEstimationMode getLightEstimationMode() {
    return lightEstimationMode;
  }

  public void setLightEstimationMode(LightEstimationMode mode) {
    lightEstimationMode = mode;
  }

  public UpdateMode getUpdateMode() {
    return updateMode;
  }

  public void setUpdateMode(UpdateMode mode) {
    updateMode = mode;
  }

  public void setCloudAnchorMode(CloudAnchorMode mode) {
    cloudAnchorMode = mode;
  }

  public void setAugmentedImageDatabase(AugmentedImageDatabase database) {
    augmentedImageDatabase = database;
  }

  public enum PlaneFindingMode {
    DISABLED,
    HORIZONTAL,
    VERTICAL,
    HORIZONTAL_AND_VERTICAL
  }

  public enum FocusMode {
    FIXED,
    AUTO
  }

  public enum DepthMode {
    DISABLED,
    AUTOMATIC
  }

  public enum LightEstimationMode {
    DISABLED,
    AMBIENT_INTENSITY
  }

  public enum UpdateMode {
    BLOCKING,
    LATEST_CAMERA_IMAGE
  }

  /**
   * This stub defines only DISABLED, while ARCore also has ENABLED.
   */
  public enum CloudAnchorMode {
    DISABLED
  }
}
