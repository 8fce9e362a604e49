// Stand-in for an obfuscated class of the app's shrunk build that no served artifact has; in the role the app's
// merged DelegatingCallback gives it, the camera library's capture session wrapper for API levels below 28.
package com.google.android.gms.internal.firebase_auth_api;

import android.hardware.camera2.CameraCaptureSession;
import java.util.concurrent.Executor;

public class G8 {
  public final CameraCaptureSession session;
  public final Executor executor;

  public G8(CameraCaptureSession session, Executor executor) {
    this.session = session;
    this.executor = executor;
  }
}
