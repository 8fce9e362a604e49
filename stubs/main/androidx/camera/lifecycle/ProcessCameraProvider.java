// Stand-in for CameraX's ProcessCameraProvider (androidx.camera, not served): the cameras that the device's
// camera service lists, with their lens facing and sensor orientation.
package androidx.camera.lifecycle;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the camera list once, when built; getInstance's future is already complete, unlike
 * CameraX, whose future completes after its background initialisation.
 */
public class ProcessCameraProvider {
  private final List<CameraInfo> cameras = new ArrayList<>();

  private ProcessCameraProvider(Context context) {
    CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    try {
      for (String id : manager.getCameraIdList()) {
        CameraCharacteristics info = manager.getCameraCharacteristics(id);
        Integer facing = info.get(CameraCharacteristics.LENS_FACING);
        Integer orientation = info.get(CameraCharacteristics.SENSOR_ORIENTATION);
        cameras.add(new CameraInfo(
            facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT
                ? CameraSelector.LENS_FACING_FRONT : CameraSelector.LENS_FACING_BACK,
            orientation == null ? 0 : orientation));
      }
    } catch (Exception e) {
      cameras.clear();
    }
  }

  public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
    return Futures.immediateFuture(new ProcessCameraProvider(context));
  }

  public List<CameraInfo> getAvailableCameraInfos() {
    return cameras;
  }
}
