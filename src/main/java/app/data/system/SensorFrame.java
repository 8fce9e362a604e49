package app.data.system;

/** One ARCore frame as the sensor captured it, for the camera pipeline. */
public final class SensorFrame {
  public final Object updatedAugmentedImages;
  public final Object allPlanes;
  public final Object projectionMatrix;
  public final Object frame;

  public SensorFrame(Object updatedAugmentedImages, Object allPlanes, Object projectionMatrix, Object frame) {
    this.updatedAugmentedImages = updatedAugmentedImages;
    this.allPlanes = allPlanes;
    this.projectionMatrix = projectionMatrix;
    this.frame = frame;
  }
}
