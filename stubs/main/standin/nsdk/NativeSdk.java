// Stand-in for the native AR SDK behind com.elnorix.nsdk (the native libraries that NSDKSession loads, which no
// registry serves): the state of each SDK instance, kept by handle, with the features created on it and the frames
// sent to it, and the geometry that the features share. The Shadow* classes beside it are the JNI entry points.
// Cloud services are read from local files: the configuration's portal and VPS coverage endpoints name them.
package standin.nsdk;

import com.elnorix.nsdk.AwarenessImageParams;
import com.elnorix.nsdk.CameraIntrinsics;
import com.elnorix.nsdk.ErrorCodeProvider;
import com.elnorix.nsdk.FeatureStatus;
import com.elnorix.nsdk.FrameData;
import com.elnorix.nsdk.GeolocationData;
import com.elnorix.nsdk.NsdkFeatureAlreadyInitializedStatusException;
import com.elnorix.nsdk.NsdkFeatureNotInitializedStatusException;
import com.elnorix.nsdk.NsdkInvalidHandleStatusException;
import com.elnorix.nsdk.NsdkLogCallback;
import com.elnorix.nsdk.PathConfig;
import com.elnorix.nsdk.PollingResult;
import com.elnorix.nsdk.logging.LogLevel;
import com.google.ar.core.Pose;
import com.google.ar.core.TrackingState;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

public final class NativeSdk {
  private static final Map<Long, NativeSdk> INSTANCES = new ConcurrentHashMap<>();
  private static final AtomicLong NEXT_HANDLE = new AtomicLong();
  /** Ids of the requests that the features hand out and are polled with. */
  static final AtomicLong NEXT_ID = new AtomicLong();
  static final double EARTH_RADIUS_M = 6378137.0;

  String accessToken;
  String refreshToken;
  final String portalEndpoint;
  final String coverageEndpoint;
  final PathConfig paths;
  final NsdkLogCallback callback;
  /** Log levels for the callback, the file and stdout (LogLevel values; Info by default). */
  final int[] logLevels = {LogLevel.Info.getValue(), LogLevel.Info.getValue(), LogLevel.Info.getValue()};
  int ageLevel;
  private final Map<Class<?>, Feature> features = new LinkedHashMap<>();

  NativeSdk(String accessToken, String refreshToken, String portalEndpoint, String coverageEndpoint,
      PathConfig paths, NsdkLogCallback callback) {
    this.accessToken = accessToken == null ? "" : accessToken;
    this.refreshToken = refreshToken == null ? "" : refreshToken;
    this.portalEndpoint = portalEndpoint;
    this.coverageEndpoint = coverageEndpoint;
    this.paths = paths;
    this.callback = callback;
  }

  static long open(NativeSdk sdk) {
    long handle = NEXT_HANDLE.incrementAndGet();
    INSTANCES.put(handle, sdk);
    return handle;
  }

  static NativeSdk of(long handle) {
    NativeSdk sdk = INSTANCES.get(handle);
    if (sdk == null) {
      throw NativeSdk.raise(new NsdkInvalidHandleStatusException("No SDK instance has handle " + handle + ". "));
    }
    return sdk;
  }

  static void close(long handle) {
    of(handle);
    INSTANCES.remove(handle);
  }

  /** Throws one of the SDK's own exceptions, which Java counts as checked, as native code throws them. */
  @SuppressWarnings("unchecked")
  static <E extends Exception> RuntimeException raise(Exception e) throws E {
    throw (E) e;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  static <T, E extends ErrorCodeProvider> PollingResult<T, E> inProgress() {
    return (PollingResult) new PollingResult.InProgress(true);
  }

  /** Creates a feature on the instance; a feature is created once until destroyed. */
  static <T extends Feature> T create(long handle, T feature) {
    NativeSdk sdk = of(handle);
    synchronized (sdk) {
      if (sdk.features.containsKey(feature.getClass())) {
        throw NativeSdk.raise(new NsdkFeatureAlreadyInitializedStatusException(feature.name() + " is already created. "));
      }
      sdk.features.put(feature.getClass(), feature);
    }
    sdk.log(LogLevel.Info.getValue(), feature.name(), "created");
    return feature;
  }

  /** The created feature of this type: calls before its creation take the not-initialized error. */
  static <T extends Feature> T feature(long handle, Class<T> type) {
    NativeSdk sdk = of(handle);
    synchronized (sdk) {
      Feature feature = sdk.features.get(type);
      if (feature == null) {
        throw NativeSdk.raise(new NsdkFeatureNotInitializedStatusException(type.getSimpleName() + " is not created. "));
      }
      return type.cast(feature);
    }
  }

  static void destroy(long handle, Class<? extends Feature> type) {
    Feature feature = feature(handle, type);
    NativeSdk sdk = of(handle);
    synchronized (sdk) {
      sdk.features.remove(type);
    }
    sdk.log(LogLevel.Info.getValue(), feature.name(), "destroyed");
  }

  synchronized List<Feature> features() {
    return new ArrayList<>(features.values());
  }

  void log(int level, String category, String message) {
    if (callback != null && level >= logLevels[0]) {
      callback.onLog(level, category, "NativeSdk.java", 0, message);
    }
  }

  /** A local file that a cloud endpoint setting names, as a path or a file: URL; null when unset. */
  static File endpointFile(String endpoint) {
    if (endpoint == null || endpoint.isEmpty()) {
      return null;
    }
    return endpoint.startsWith("file:") ? new File(URI.create(endpoint)) : new File(endpoint);
  }

  /** Requests handed out by id and polled back: the first poll finds one in progress, later polls its answer. */
  static final class Requests<T> {
    private final Map<Long, Supplier<T>> answers = new ConcurrentHashMap<>();
    private final Set<Long> polled = ConcurrentHashMap.newKeySet();

    long add(Supplier<T> answer) {
      long id = NEXT_ID.incrementAndGet();
      answers.put(id, answer);
      return id;
    }

    /** The answer, or inProgress on the first poll; null for an id never handed out. */
    T poll(long id, T inProgress) {
      Supplier<T> answer = answers.get(id);
      if (answer == null) {
        return null;
      }
      return polled.add(id) ? inProgress : answer.get();
    }
  }

  /** One feature of an instance: started and stopped, and fed every frame sent while it exists. */
  abstract static class Feature {
    boolean running;
    long framesUsed;
    private long lastUsedMs = Long.MIN_VALUE;

    String name() {
      return getClass().getSimpleName();
    }

    /** The InputDataFlags bits that the feature asks of each frame while it runs. */
    int requestedFormats() {
      return 0;
    }

    void onFrame(Frame frame) {}

    /** Whether a running feature takes this frame at a rate of at most framerate a second (0: every frame). */
    boolean takes(Frame frame, int framerate) {
      if (!running || (framerate > 0 && lastUsedMs != Long.MIN_VALUE && frame.timeMs - lastUsedMs < 1000 / framerate)) {
        return false;
      }
      lastUsedMs = frame.timeMs;
      framesUsed++;
      return true;
    }

    int status(NativeSdk sdk, boolean cloud) {
      if (cloud && sdk.accessToken.isEmpty()) {
        return FeatureStatus.BAD_API_KEY.getValue();
      }
      return running && framesUsed == 0 ? FeatureStatus.INITIALIZING.getValue() : FeatureStatus.NONE.getValue();
    }
  }

  /** A frame sent through NSDKSession.sendFrame, with the world points of its depth image. */
  static final class Frame {
    final FrameData data;
    final int orientation;
    final boolean tracking;
    final Pose pose;
    final long timeMs;
    final int depthWidth;
    final int depthHeight;
    /** fx, fy, cx, cy of the depth image, in its pixels. */
    final float[] depthIntrinsics;
    /** x, y, z of each depth pixel in world space, row by row; NaN where there is no depth. */
    final float[] points;

    Frame(FrameData data, int orientation, int trackingState) {
      this.data = data;
      this.orientation = orientation;
      this.tracking = TrackingState.values()[trackingState] == TrackingState.TRACKING && data.getCameraPose() != null;
      this.pose = data.getCameraPose();
      this.timeMs = data.getCameraTimestampMs();
      float[] depth = data.getDepthImageData();
      int w = data.getDepthImageDataWidth();
      int h = data.getDepthImageDataHeight();
      boolean hasDepth = depth != null && w > 0 && h > 0 && depth.length >= w * h && pose != null;
      depthWidth = hasDepth ? w : 0;
      depthHeight = hasDepth ? h : 0;
      depthIntrinsics = hasDepth ? depthIntrinsics(data, w, h) : null;
      points = hasDepth ? backProject(depth, data.getDepthConfidenceData(), w, h) : null;
    }

    boolean hasDepth() {
      return points != null;
    }

    /** The depth image's pose, intrinsics and size. */
    AwarenessImageParams imageParams() {
      return new AwarenessImageParams(pose, depthCameraIntrinsics(), depthWidth, depthHeight);
    }

    CameraIntrinsics depthCameraIntrinsics() {
      return new CameraIntrinsics(
          new float[] {depthIntrinsics[0], depthIntrinsics[1]},
          new float[] {depthIntrinsics[2], depthIntrinsics[3]},
          new int[] {depthWidth, depthHeight});
    }

    /** The depth image's intrinsics as given, else the camera's scaled to the depth image, else a 90° view. */
    private static float[] depthIntrinsics(FrameData data, int w, int h) {
      CameraIntrinsics given = data.getDepthImageIntrinsics();
      float sx = 1;
      float sy = 1;
      if (given == null && data.getCameraIntrinsics() != null) {
        given = data.getCameraIntrinsics();
        int[] size = given.getImageDimensions();
        sx = size[0] > 0 ? (float) w / size[0] : 1;
        sy = size[1] > 0 ? (float) h / size[1] : 1;
      }
      if (given == null) {
        return new float[] {w / 2f, w / 2f, w / 2f, h / 2f};
      }
      float[] f = given.getFocalLength();
      float[] c = given.getPrincipalPoint();
      return new float[] {f[0] * sx, f[1] * sy, c[0] * sx, c[1] * sy};
    }

    /** Depths in metres, camera looking down -Z with y up, to world points through the camera pose. */
    private float[] backProject(float[] depth, byte[] confidence, int w, int h) {
      float[] out = new float[w * h * 3];
      for (int v = 0; v < h; v++) {
        for (int u = 0; u < w; u++) {
          int i = v * w + u;
          float z = depth[i];
          boolean sure = confidence == null || confidence.length <= i || confidence[i] != 0;
          if (!(z > 0) || Float.isInfinite(z) || !sure) {
            out[3 * i] = out[3 * i + 1] = out[3 * i + 2] = Float.NaN;
            continue;
          }
          float x = (u + 0.5f - depthIntrinsics[2]) / depthIntrinsics[0] * z;
          float y = (v + 0.5f - depthIntrinsics[3]) / depthIntrinsics[1] * z;
          float[] p = pose.transformPoint(new float[] {x, -y, -z});
          System.arraycopy(p, 0, out, 3 * i, 3);
        }
      }
      return out;
    }
  }

  /**
   * Where the tracking space stands on the earth, from a frame with a GPS location, a compass heading and a pose:
   * the matrix takes tracking space to metres east, down and north of the frame's position.
   */
  static final class Fix {
    final double latitude;
    final double longitude;
    final double altitude;
    final float horizontalAccuracy;
    final float verticalAccuracy;
    final float headingAccuracy;
    final double[] matrix;

    Fix(double latitude, double longitude, double altitude, double[] matrix, float horizontalAccuracy,
        float verticalAccuracy, float headingAccuracy) {
      this.latitude = latitude;
      this.longitude = longitude;
      this.altitude = altitude;
      this.matrix = matrix;
      this.horizontalAccuracy = horizontalAccuracy;
      this.verticalAccuracy = verticalAccuracy;
      this.headingAccuracy = headingAccuracy;
    }

    /** The fix of a frame, or null when it lacks a pose, a location or a compass heading. */
    static Fix of(Frame frame) {
      FrameData data = frame.data;
      if (data.getLocation() == null || data.getCompass() == null || frame.pose == null) {
        return null;
      }
      float[] forward = rotate(frame.pose, 0, 0, -1);
      double offset = Math.toRadians(data.getCompass().getTrueHeading()) - Math.atan2(forward[0], -forward[2]);
      double c = Math.cos(offset);
      double s = Math.sin(offset);
      // World x, y (up) and z in east, down, north, column-major; then the frame's position moves to the origin.
      double[] m = {c, 0, -s, 0, 0, -1, 0, 0, -s, 0, -c, 0, 0, 0, 0, 1};
      float[] t = frame.pose.getTranslation();
      for (int row = 0; row < 3; row++) {
        m[12 + row] = -(m[row] * t[0] + m[4 + row] * t[1] + m[8 + row] * t[2]);
      }
      android.location.Location location = data.getLocation();
      return new Fix(location.getLatitude(), location.getLongitude(), location.getAltitude(), m,
          location.getAccuracy(), location.getVerticalAccuracyMeters(), data.getCompass().getHeadingAccuracy());
    }
  }

  /** The geolocation of a tracking-space pose, through a matrix from tracking space to east, down, north. */
  static GeolocationData geolocation(double[] m, double latitude, double longitude, double altitude, Pose pose) {
    float[] t = pose.getTranslation();
    double[] rel = new double[3];
    for (int row = 0; row < 3; row++) {
      rel[row] = m[row] * t[0] + m[4 + row] * t[1] + m[8 + row] * t[2] + m[12 + row];
    }
    double lat = latitude + Math.toDegrees(rel[2] / EARTH_RADIUS_M);
    double lon = longitude + Math.toDegrees(rel[0] / (EARTH_RADIUS_M * Math.cos(Math.toRadians(latitude))));
    double[] edn = multiply3(m, poseMatrix(pose));
    // The camera looks down its -Z axis.
    double heading = Math.toDegrees(Math.atan2(-edn[8], -edn[10]));
    return new GeolocationData(lat, lon, altitude - rel[1], (heading + 360) % 360, quaternion(edn));
  }

  /** The tracking-space pose of a geolocation: the inverse of {@link #geolocation}. */
  static Pose pose(double[] m, double latitude, double longitude, double altitude, GeolocationData geolocation) {
    double[] rel = {
      Math.toRadians(geolocation.getLongitude() - longitude) * EARTH_RADIUS_M * Math.cos(Math.toRadians(latitude)),
      altitude - geolocation.getAltitude(),
      Math.toRadians(geolocation.getLatitude() - latitude) * EARTH_RADIUS_M
    };
    float[] t = new float[3];
    for (int col = 0; col < 3; col++) {
      double sum = 0;
      for (int row = 0; row < 3; row++) {
        sum += m[4 * col + row] * (rel[row] - m[12 + row]);
      }
      t[col] = (float) sum;
    }
    float[] q = geolocation.getEastDownNorthQuaternion();
    double[] edn = poseMatrix(Pose.makeRotation(q[0], q[1], q[2], q[3]));
    double[] transposed = new double[16];
    for (int row = 0; row < 3; row++) {
      for (int col = 0; col < 3; col++) {
        transposed[4 * col + row] = m[4 * row + col];
      }
    }
    return new Pose(t, quaternion(multiply3(transposed, edn)));
  }

  static float[] rotate(Pose pose, float x, float y, float z) {
    float[] p = pose.transformPoint(new float[] {x, y, z});
    float[] t = pose.getTranslation();
    return new float[] {p[0] - t[0], p[1] - t[1], p[2] - t[2]};
  }

  static double[] poseMatrix(Pose pose) {
    float[] f = new float[16];
    pose.toMatrix(f, 0);
    double[] d = new double[16];
    for (int i = 0; i < 16; i++) {
      d[i] = f[i];
    }
    return d;
  }

  /** The 3x3 rotation parts of two column-major 4x4 matrices multiplied, a then b applied right to left. */
  static double[] multiply3(double[] a, double[] b) {
    double[] out = new double[16];
    for (int row = 0; row < 3; row++) {
      for (int col = 0; col < 3; col++) {
        for (int k = 0; k < 3; k++) {
          out[4 * col + row] += a[4 * k + row] * b[4 * col + k];
        }
      }
    }
    out[15] = 1;
    return out;
  }

  /** The unit quaternion (x, y, z, w) of the rotation part of a column-major matrix. */
  static float[] quaternion(double[] m) {
    double m00 = m[0], m11 = m[5], m22 = m[10];
    double trace = m00 + m11 + m22;
    double x, y, z, w;
    if (trace > 0) {
      double s = 0.5 / Math.sqrt(trace + 1);
      w = 0.25 / s;
      x = (m[6] - m[9]) * s;
      y = (m[8] - m[2]) * s;
      z = (m[1] - m[4]) * s;
    } else if (m00 > m11 && m00 > m22) {
      double s = 2 * Math.sqrt(1 + m00 - m11 - m22);
      w = (m[6] - m[9]) / s;
      x = 0.25 * s;
      y = (m[4] + m[1]) / s;
      z = (m[8] + m[2]) / s;
    } else if (m11 > m22) {
      double s = 2 * Math.sqrt(1 + m11 - m00 - m22);
      w = (m[8] - m[2]) / s;
      x = (m[4] + m[1]) / s;
      y = 0.25 * s;
      z = (m[9] + m[6]) / s;
    } else {
      double s = 2 * Math.sqrt(1 + m22 - m00 - m11);
      w = (m[1] - m[4]) / s;
      x = (m[8] + m[2]) / s;
      y = (m[9] + m[6]) / s;
      z = 0.25 * s;
    }
    return new float[] {(float) x, (float) y, (float) z, (float) w};
  }

  /** Metres between two points on the earth, on a sphere. */
  static double distance(double lat1, double lon1, double lat2, double lon2) {
    double dLat = Math.toRadians(lat2 - lat1);
    double dLon = Math.toRadians(lon2 - lon1);
    double a = Math.pow(Math.sin(dLat / 2), 2)
        + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
    return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
  }
}
