// Stand-in for CameraX's store of extended camera config providers as the app's shrunk build names it (no served
// artifact has this name): the providers by filter identifier, under one lock.
package cameraconfig;

import java.util.HashMap;

public final class CameraFilterRegistry {
  public static final Object LOCK = new Object();
  public static final HashMap<Object, CameraFilterValue> providers = new HashMap<>();
}
