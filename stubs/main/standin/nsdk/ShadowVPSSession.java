// Stand-in for the native side of com.elnorix.nsdk.vps.VPSSession (see NativeSdk): VPS tracks anchors from their
// payloads or creates them at device poses, localizes them with the tracked frames it gets while started, and
// places device poses on the earth through the GPS fix and compass heading of the latest frame.
package standin.nsdk;

import static com.elnorix.nsdk.InputDataFlags.CAMERA_IMAGE;
import static com.elnorix.nsdk.InputDataFlags.COMPASS;
import static com.elnorix.nsdk.InputDataFlags.DEVICE_ORIENTATION;
import static com.elnorix.nsdk.InputDataFlags.GPS_LOCATION;
import static com.elnorix.nsdk.InputDataFlags.POSE;
import static com.elnorix.nsdk.InputDataFlags.TRACKING_STATE;

import com.elnorix.nsdk.AnchorUpdate;
import com.elnorix.nsdk.GeolocationData;
import com.elnorix.nsdk.NSDKResult;
import com.elnorix.nsdk.VPSConfig;
import com.elnorix.nsdk.VpsGraphOperationError;
import com.elnorix.nsdk.vps.VPSSession;
import com.google.ar.core.Pose;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(VPSSession.class)
public class ShadowVPSSession {
  static final class Vps extends NativeSdk.Feature {
    final Anchors anchors = new Anchors();
    VPSConfig config = new VPSConfig();
    byte[] sessionId = new byte[0];
    NativeSdk.Fix fix;

    @Override
    int requestedFormats() {
      return running ? CAMERA_IMAGE.getValue() | POSE.getValue() | TRACKING_STATE.getValue()
          | DEVICE_ORIENTATION.getValue() | GPS_LOCATION.getValue() | COMPASS.getValue() : 0;
    }

    @Override
    void onFrame(NativeSdk.Frame frame) {
      if (!takes(frame, 0)) {
        return;
      }
      NativeSdk.Fix frameFix = NativeSdk.Fix.of(frame);
      fix = frameFix != null ? frameFix : fix;
      if (frame.tracking) {
        anchors.localize(frame.timeMs, config.getEnableContinuousLocalization());
      }
    }
  }

  @Implementation
  protected void createVPS(long handle) {
    NativeSdk.create(handle, new Vps());
  }

  @Implementation
  protected void destroyVPS(long handle) {
    NativeSdk.destroy(handle, Vps.class);
  }

  @Implementation
  protected void configureVPS(long handle, VPSConfig config) {
    NativeSdk.feature(handle, Vps.class).config = config;
  }

  @Implementation
  protected void startVPS(long handle) {
    Vps vps = NativeSdk.feature(handle, Vps.class);
    vps.running = true;
    vps.sessionId = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
  }

  @Implementation
  protected void stopVPS(long handle) {
    Vps vps = NativeSdk.feature(handle, Vps.class);
    vps.running = false;
    vps.anchors.clear();
  }

  @Implementation
  protected byte[] trackVPSAnchor(long handle, String authenticationPayloadJson) {
    return NativeSdk.feature(handle, Vps.class).anchors.track(authenticationPayloadJson);
  }

  @Implementation
  protected byte[] createVPSAnchor(long handle, Pose devicePose) {
    return NativeSdk.feature(handle, Vps.class).anchors.create(devicePose);
  }

  @Implementation
  protected void removeVPSAnchor(long handle, byte[] uuid) {
    NativeSdk.feature(handle, Vps.class).anchors.remove(uuid);
  }

  /** Null until the anchor is localized. */
  @Implementation
  protected AnchorUpdate getVPSAnchorUpdate(long handle, byte[] uuid) {
    Anchors anchors = NativeSdk.feature(handle, Vps.class).anchors;
    return anchors.localized(uuid) ? anchors.update(uuid) : null;
  }

  @Implementation
  protected String getVPSAnchorPayload(long handle, byte[] uuid) {
    return NativeSdk.feature(handle, Vps.class).anchors.payload(uuid);
  }

  @Implementation
  protected byte[] getVPSSessionId(long handle) {
    return NativeSdk.feature(handle, Vps.class).sessionId.clone();
  }

  @Implementation
  protected int getFeatureStatus(long handle) {
    return NativeSdk.feature(handle, Vps.class).status(NativeSdk.of(handle), true);
  }

  @Implementation
  protected NSDKResult<GeolocationData, VpsGraphOperationError> getVpsDevicePoseAsGeolocation(long handle,
      Pose devicePose) {
    Vps vps = NativeSdk.feature(handle, Vps.class);
    synchronized (vps) {
      if (!vps.running) {
        return new NSDKResult.Error<>(VpsGraphOperationError.NOT_INITIALIZED);
      }
      if (!vps.anchors.anyLocalized()) {
        return new NSDKResult.Error<>(VpsGraphOperationError.NOT_LOCALIZED);
      }
      if (vps.fix == null) {
        return new NSDKResult.Error<>(VpsGraphOperationError.NO_GEOREFERENCE_DATA);
      }
      NativeSdk.Fix fix = vps.fix;
      return new NSDKResult.Success<>(
          NativeSdk.geolocation(fix.matrix, fix.latitude, fix.longitude, fix.altitude, devicePose));
    }
  }
}
