// Stand-in for CameraX's CameraSelector as the app's shrunk build names it (no served artifact has this name): its
// camera filters.
package camerax;

import java.util.LinkedHashSet;

public class CameraSelector {
  private final LinkedHashSet<CameraFilter> cameraFilterSet = new LinkedHashSet<>();

  public LinkedHashSet<CameraFilter> getCameraFilterSet() {
    return cameraFilterSet;
  }
}
