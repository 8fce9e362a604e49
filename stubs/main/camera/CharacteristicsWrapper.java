// Stand-in for the camera library's camera characteristics wrapper as the app's shrunk build names it (no served
// artifact has this name).
package camera;

import android.hardware.camera2.CameraCharacteristics;

public final class CharacteristicsWrapper {
  private final CameraCharacteristics characteristics;

  public CharacteristicsWrapper(CameraCharacteristics characteristics) {
    this.characteristics = characteristics;
  }

  public Object get(CameraCharacteristics.Key<?> key) {
    return characteristics.get(key);
  }
}
