// Stand-in for the camera library's camera device wrapper for API levels below 28 as the app's shrunk build names it
// (no served artifact has this name).
package camera;

import android.hardware.camera2.CameraDevice;

public final class LegacyDeviceCompat {
  public final CameraDevice device;
  public final HandlerExecutor executor;

  public LegacyDeviceCompat(CameraDevice device, HandlerExecutor executor) {
    this.device = device;
    this.executor = executor;
  }
}
