// Stand-in for the camera library's camera device wrapper for API 28 and later as the app's shrunk build names it
// (no served artifact has this name).
package camera;

import android.hardware.camera2.CameraDevice;

public final class DeviceCompat {
  public final CameraDevice device;
  public final Object params;

  public DeviceCompat(CameraDevice device, Object params) {
    this.device = device;
    this.params = params;
  }
}
