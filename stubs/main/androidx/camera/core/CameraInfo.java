// Stand-in for CameraX's CameraInfo (androidx.camera, not served): one camera of the device, as the camera
// service describes it.
package androidx.camera.core;

import android.view.Surface;

public class CameraInfo {
  private final int lensFacing;
  private final int sensorOrientation;

  public CameraInfo(int lensFacing, int sensorOrientation) {
    this.lensFacing = lensFacing;
    this.sensorOrientation = sensorOrientation;
  }

  public int getLensFacing() {
    return lensFacing;
  }

  /** The angle the sensor's image turns by to stand upright on a display at this rotation. */
  public int getSensorRotationDegrees(int displayRotation) {
    int display = displayRotation == Surface.ROTATION_90 ? 90
        : displayRotation == Surface.ROTATION_180 ? 180 : displayRotation == Surface.ROTATION_270 ? 270 : 0;
    return lensFacing == CameraSelector.LENS_FACING_BACK
        ? (sensorOrientation - display + 360) % 360 : (sensorOrientation + display) % 360;
  }
}
