// Stand-in for the native side of com.elnorix.nsdk.wps.WPSSession (see NativeSdk): WPS places the tracking space
// on the earth from the GPS fix and compass heading of the latest tracked frame, and device poses with it.
package standin.nsdk;

import static com.elnorix.nsdk.InputDataFlags.COMPASS;
import static com.elnorix.nsdk.InputDataFlags.GPS_LOCATION;
import static com.elnorix.nsdk.InputDataFlags.POSE;
import static com.elnorix.nsdk.InputDataFlags.TRACKING_STATE;

import com.elnorix.nsdk.GeolocationData;
import com.elnorix.nsdk.NSDKResult;
import com.elnorix.nsdk.WPSConfig;
import com.elnorix.nsdk.WPSError;
import com.elnorix.nsdk.WPSLocation;
import com.elnorix.nsdk.wps.WPSSession;
import com.google.ar.core.Pose;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WPSSession.class)
public class ShadowWPSSession {
  static final class Wps extends NativeSdk.Feature {
    WPSConfig config = new WPSConfig();
    NativeSdk.Fix fix;
    /** What the latest frame lacked, NONE when it gave a fix. */
    WPSError error = WPSError.NOT_INITIALIZED;

    @Override
    int requestedFormats() {
      return running ? POSE.getValue() | TRACKING_STATE.getValue() | GPS_LOCATION.getValue() | COMPASS.getValue() : 0;
    }

    @Override
    void onFrame(NativeSdk.Frame frame) {
      if (!takes(frame, config.getFramerate())) {
        return;
      }
      if (frame.data.getLocation() == null) {
        error = WPSError.NO_GNSS;
      } else if (frame.data.getCompass() == null) {
        error = WPSError.NO_HEADING;
      } else if (!frame.tracking) {
        error = WPSError.TRACKING_FAILED;
      } else {
        error = WPSError.NONE;
        fix = NativeSdk.Fix.of(frame);
      }
    }

    synchronized <T> NSDKResult<T, WPSError> result(java.util.function.Function<NativeSdk.Fix, T> answer) {
      if (!running) {
        return new NSDKResult.Error<>(WPSError.NOT_INITIALIZED);
      }
      return error == WPSError.NONE ? new NSDKResult.Success<>(answer.apply(fix)) : new NSDKResult.Error<>(error);
    }
  }

  @Implementation
  protected void createWPS(long ardkHandle) {
    NativeSdk.create(ardkHandle, new Wps());
  }

  @Implementation
  protected void destroyWPS(long ardkHandle) {
    NativeSdk.destroy(ardkHandle, Wps.class);
  }

  @Implementation
  protected NSDKResult<WPSLocation, WPSError> getWPSLatestLocation(long ardkHandle) {
    return NativeSdk.feature(ardkHandle, Wps.class).result(fix -> {
      double[] m = fix.matrix;
      return new WPSLocation(fix.latitude, fix.longitude, fix.altitude, new Pose(
          new float[] {(float) m[12], (float) m[13], (float) m[14]}, NativeSdk.quaternion(m)));
    });
  }

  @Implementation
  protected void startWPS(long ardkHandle) {
    NativeSdk.feature(ardkHandle, Wps.class).running = true;
  }

  @Implementation
  protected void stopWPS(long ardkHandle) {
    NativeSdk.feature(ardkHandle, Wps.class).running = false;
  }

  @Implementation
  protected NSDKResult<GeolocationData, WPSError> getWpsDevicePoseAsGeolocation(long ardkHandle, Pose pose) {
    return NativeSdk.feature(ardkHandle, Wps.class).result(
        fix -> NativeSdk.geolocation(fix.matrix, fix.latitude, fix.longitude, fix.altitude, pose));
  }

  @Implementation
  protected void configureWPS(long ardkHandle, WPSConfig config) {
    NativeSdk.feature(ardkHandle, Wps.class).config = config;
  }

  @Implementation
  protected int getFeatureStatus(long ardkHandle) {
    return NativeSdk.feature(ardkHandle, Wps.class).status(NativeSdk.of(ardkHandle), false);
  }
}
