// Stand-in for an obfuscated class of the app's shrunk build that no served artifact has; in the role the app's
// merged DelegatingCallback gives it, the camera library's capture session wrapper for API levels below 28; in the
// role the custom tabs plugin gives it, the close button's icon name (a) and position (b).
package com.google.android.gms.internal.firebase_auth_api;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.Executor;

public class G8 {
  public final CameraCaptureSession session;
  public final Executor executor;
  public final Object a;
  public final Object b;

  public G8(CameraCaptureSession session, Executor executor) {
    this.session = session;
    this.executor = executor;
    this.a = null;
    this.b = null;
  }

  public G8(String a, Integer b) {
    this.session = null;
    this.executor = null;
    this.a = a;
    this.b = b;
  }

  // In the role the RTSP client gives it: a DESCRIBE response's headers (a) and session description (b).
  public G8(rtsp.RtspHeaders headers, Object sessionDescription) {
    this.session = null;
    this.executor = null;
    this.a = headers;
    this.b = sessionDescription;
  }

  // In the role Firebase Auth's storage crypto helper gives it: one AES-GCM keyset manager (b) per app name, kept for
  // the process (Tink generates the key), or none when Tink fails.
  private static final HashMap<String, G8> helpers = new HashMap<>();

  public static synchronized G8 L(Context context, String appName) {
    G8 helper = helpers.get(appName);
    if (helper == null) {
      p1_2 manager;
      try {
        F4_2.w();
        manager = new p1_2(KeysetHandle.generateNew(PredefinedAeadParameters.AES256_GCM));
      } catch (GeneralSecurityException e) {
        manager = null;
      }
      helper = new G8(null, manager);
      helpers.put(appName, helper);
    }
    return helper;
  }
}
