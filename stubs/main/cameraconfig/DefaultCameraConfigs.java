// Stand-in for CameraX's default camera config as the app's shrunk build names it (no served artifact has this name):
// a config source that gives the empty config.
package cameraconfig;

import app.bridge.DelegateHolder;

public final class DefaultCameraConfigs {
  public static final DelegateHolder DEFAULT = new DelegateHolder((Object) null);
}
