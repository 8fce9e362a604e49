// Stand-in for the native side of com.elnorix.nsdk.vps2.VPS2Session (see NativeSdk): VPS2 places the tracking
// space on the earth, coarsely from the frames' GPS fix and compass heading and precisely once an anchor is
// localized, and logs the localization requests that its configured rates make of the frames.
package standin.nsdk;

import static com.elnorix.nsdk.InputDataFlags.CAMERA_IMAGE;
import static com.elnorix.nsdk.InputDataFlags.COMPASS;
import static com.elnorix.nsdk.InputDataFlags.GPS_LOCATION;
import static com.elnorix.nsdk.InputDataFlags.POSE;
import static com.elnorix.nsdk.InputDataFlags.TRACKING_STATE;

import com.elnorix.nsdk.AnchorUpdate;
import com.elnorix.nsdk.GeolocationData;
import com.elnorix.nsdk.NetworkError;
import com.elnorix.nsdk.NetworkRequestStatus;
import com.elnorix.nsdk.VPS2Config;
import com.elnorix.nsdk.vps2.VPS2GeolocationData;
import com.elnorix.nsdk.vps2.VPS2NetworkRequestRecord;
import com.elnorix.nsdk.vps2.VPS2NetworkRequestType;
import com.elnorix.nsdk.vps2.VPS2Session;
import com.elnorix.nsdk.vps2.VPS2TrackingState;
import com.elnorix.nsdk.vps2.VPS2Transformer;
import com.google.ar.core.Pose;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(VPS2Session.class)
public class ShadowVPS2Session {
  static final int RECORDS_KEPT = 16;

  static final class Vps2 extends NativeSdk.Feature {
    final Anchors anchors = new Anchors();
    VPS2Config config = new VPS2Config();
    NativeSdk.Fix fix;
    final Deque<VPS2NetworkRequestRecord> records = new ArrayDeque<>();
    long lastUniversalMs = Long.MIN_VALUE;
    long lastVpsMs = Long.MIN_VALUE;

    @Override
    int requestedFormats() {
      return running ? CAMERA_IMAGE.getValue() | POSE.getValue() | TRACKING_STATE.getValue()
          | GPS_LOCATION.getValue() | COMPASS.getValue() : 0;
    }

    @Override
    void onFrame(NativeSdk.Frame frame) {
      if (!takes(frame, 0)) {
        return;
      }
      NativeSdk.Fix frameFix = NativeSdk.Fix.of(frame);
      if (config.getEnableUniversalLocalization()
          && due(frame.timeMs, lastUniversalMs, config.getUniversalLocalizationRequestsPerSecond())) {
        lastUniversalMs = frame.timeMs;
        fix = frameFix != null ? frameFix : fix;
        record(frame, VPS2NetworkRequestType.UNIVERSAL_LOCALIZE, frameFix != null);
      }
      float vpsRate = anchors.anyLocalized()
          ? config.getContinuousVpsRequestsPerSecond() : config.getInitialVpsRequestsPerSecond();
      if (config.getEnableVpsMapLocalization() && !anchors.isEmpty() && due(frame.timeMs, lastVpsMs, vpsRate)) {
        lastVpsMs = frame.timeMs;
        if (frame.tracking) {
          anchors.localize(frame.timeMs, true);
          fix = frameFix != null ? frameFix : fix;
        }
        record(frame, VPS2NetworkRequestType.VPS_LOCALIZE, frame.tracking);
      }
    }

    private static boolean due(long nowMs, long lastMs, float perSecond) {
      return perSecond > 0 && (lastMs == Long.MIN_VALUE || nowMs - lastMs >= 1000 / perSecond);
    }

    private void record(NativeSdk.Frame frame, VPS2NetworkRequestType type, boolean succeeded) {
      records.addLast(new VPS2NetworkRequestRecord(
          UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8),
          (succeeded ? NetworkRequestStatus.SUCCESSFUL : NetworkRequestStatus.FAILED).getValue(), type.getValue(),
          (succeeded ? NetworkError.NONE : NetworkError.INTERNAL_CLIENT).getValue(), frame.timeMs, frame.timeMs,
          frame.data.getFrameId()));
      if (records.size() > RECORDS_KEPT) {
        records.removeFirst();
      }
    }
  }

  @Implementation
  protected void createVPS2(long handle) {
    NativeSdk.create(handle, new Vps2());
  }

  @Implementation
  protected void destroyVPS2(long handle) {
    NativeSdk.destroy(handle, Vps2.class);
  }

  @Implementation
  protected void configureVPS2(long handle, VPS2Config config) {
    NativeSdk.feature(handle, Vps2.class).config = config;
  }

  @Implementation
  protected void startVPS2(long handle) {
    NativeSdk.feature(handle, Vps2.class).running = true;
  }

  @Implementation
  protected void stopVPS2(long handle) {
    Vps2 vps2 = NativeSdk.feature(handle, Vps2.class);
    vps2.running = false;
    vps2.anchors.clear();
  }

  /** Unavailable without a fix, coarse from GPS alone, precise once an anchor is localized. */
  @Implementation
  protected VPS2Transformer getVPS2LatestTransformer(long handle) {
    Vps2 vps2 = NativeSdk.feature(handle, Vps2.class);
    synchronized (vps2) {
      NativeSdk.Fix fix = vps2.fix;
      if (fix == null) {
        return new VPS2Transformer(VPS2TrackingState.UNAVAILABLE.getValue(), 0, 0, 0,
            new double[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
      }
      VPS2TrackingState state = vps2.anchors.anyLocalized() ? VPS2TrackingState.PRECISE : VPS2TrackingState.COARSE;
      return new VPS2Transformer(state.getValue(), fix.latitude, fix.longitude, fix.altitude, fix.matrix.clone());
    }
  }

  @Implementation
  protected VPS2NetworkRequestRecord[] getVPS2LatestNetworkRequestRecords(long handle) {
    Vps2 vps2 = NativeSdk.feature(handle, Vps2.class);
    synchronized (vps2) {
      return vps2.records.toArray(new VPS2NetworkRequestRecord[0]);
    }
  }

  @Implementation
  protected byte[] createVPS2Anchor(long handle, Pose pose) {
    return NativeSdk.feature(handle, Vps2.class).anchors.create(pose);
  }

  @Implementation
  protected byte[] trackVPS2Anchor(long handle, String payload) {
    return NativeSdk.feature(handle, Vps2.class).anchors.track(payload);
  }

  @Implementation
  protected AnchorUpdate getVPS2AnchorUpdate(long handle, byte[] anchorId) {
    return NativeSdk.feature(handle, Vps2.class).anchors.update(anchorId);
  }

  @Implementation
  protected String getVPS2AnchorPayload(long handle, byte[] anchorId) {
    return NativeSdk.feature(handle, Vps2.class).anchors.payload(anchorId);
  }

  @Implementation
  protected void removeVPS2Anchor(long handle, byte[] anchorId) {
    NativeSdk.feature(handle, Vps2.class).anchors.remove(anchorId);
  }

  @Implementation
  protected Pose getVPS2Pose(long handle, VPS2Transformer transformer, GeolocationData location) {
    NativeSdk.feature(handle, Vps2.class);
    return NativeSdk.pose(transformer.getTrackingToRelativeLonNegAltLat(), transformer.getReferenceLatitudeDegrees(),
        transformer.getReferenceLongitudeDegrees(), transformer.getReferenceAltitudeMetres(), location);
  }

  /** The accuracies are those of the fix that the latest transformer rests on. */
  @Implementation
  protected VPS2GeolocationData getVPS2Geolocation(long handle, VPS2Transformer transformer, Pose pose) {
    Vps2 vps2 = NativeSdk.feature(handle, Vps2.class);
    NativeSdk.Fix fix = vps2.fix;
    GeolocationData geolocation = NativeSdk.geolocation(transformer.getTrackingToRelativeLonNegAltLat(),
        transformer.getReferenceLatitudeDegrees(), transformer.getReferenceLongitudeDegrees(),
        transformer.getReferenceAltitudeMetres(), pose);
    return fix == null
        ? new VPS2GeolocationData(geolocation, 0f, 0f, 0f)
        : new VPS2GeolocationData(geolocation, fix.horizontalAccuracy, fix.verticalAccuracy, fix.headingAccuracy);
  }

  @Implementation
  protected int getFeatureStatus(long handle) {
    return NativeSdk.feature(handle, Vps2.class).status(NativeSdk.of(handle), true);
  }
}
