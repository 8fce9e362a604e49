// Stand-in for CameraX's CamcorderProfileHelper: the camcorder profiles of a camera.
package camera;

import android.media.CamcorderProfile;

public interface CamcorderProfileProvider {
  boolean hasProfile(int cameraId, int quality);

  CamcorderProfile getCamcorderProfile(int cameraId, int quality);
}
