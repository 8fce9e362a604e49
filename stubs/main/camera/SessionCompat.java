// Stand-in for the camera library's capture session wrapper for API 28 and later as the app's shrunk build names it
// (no served artifact has this name).
package camera;

import android.hardware.camera2.CameraCaptureSession;

public final class SessionCompat {
  public final CameraCaptureSession session;
  public final Object params;

  public SessionCompat(CameraCaptureSession session, Object params) {
    this.session = session;
    this.params = params;
  }
}
