// Stand-in for the native side of com.elnorix.nsdk.vps.VPSCoverageSession (see NativeSdk): the coverage service is
// a local JSON file that the configuration's VPS coverage endpoint names, {"targets": [{"id", "name", "latitude",
// "longitude", "radius" (metres, 10 if left out), "localizability", "image" (a file beside it)}]}. Requests are
// answered from it when polled: the targets whose centres lie within the radius of the point, nearest first.
package standin.nsdk;

import com.elnorix.nsdk.AreaTarget;
import com.elnorix.nsdk.CoverageArea;
import com.elnorix.nsdk.LatLng;
import com.elnorix.nsdk.LocalizationTarget;
import com.elnorix.nsdk.PollingResult;
import com.elnorix.nsdk.VpsCoverageError;
import com.elnorix.nsdk.vps.VPSCoverageSession;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(VPSCoverageSession.class)
public class ShadowVPSCoverageSession {
  static final int AREA_CORNERS = 8;

  static final class Coverage extends NativeSdk.Feature {
    final File file;
    final NativeSdk.Requests<PollingResult<?, VpsCoverageError>> requests = new NativeSdk.Requests<>();

    Coverage(File file) {
      this.file = file;
    }

    long request(Function<List<JSONObject>, Object> answer) {
      return requests.add(() -> {
        try {
          JSONArray targets = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
              .getJSONArray("targets");
          List<JSONObject> list = new ArrayList<>();
          for (int i = 0; i < targets.length(); i++) {
            list.add(targets.getJSONObject(i));
          }
          Object value = answer.apply(list);
          return value instanceof VpsCoverageError
              ? new PollingResult.Error<>((VpsCoverageError) value) : new PollingResult.Success<>(value);
        } catch (Exception e) {
          return new PollingResult.Error<>(VpsCoverageError.CURL_CLIENT_ERROR);
        }
      });
    }

    @SuppressWarnings("unchecked")
    <T> PollingResult<T, VpsCoverageError> poll(long requestId) {
      PollingResult<?, VpsCoverageError> result = requests.poll(requestId, NativeSdk.inProgress());
      return (PollingResult<T, VpsCoverageError>) (result != null
          ? result : new PollingResult.Error<>(VpsCoverageError.INVALID_REQUEST));
    }
  }

  private static LatLng center(JSONObject target) {
    return new LatLng(target.optDouble("latitude"), target.optDouble("longitude"));
  }

  private static LocalizationTarget target(Coverage coverage, JSONObject target) {
    String image = target.optString("image");
    return new LocalizationTarget(target.optString("id"), target.optString("name"), center(target),
        image.isEmpty() ? "" : new File(coverage.file.getParentFile(), image).getPath());
  }

  /** The target's circle as a counter-clockwise polygon. */
  private static CoverageArea area(JSONObject target) {
    LatLng center = center(target);
    double radius = target.optDouble("radius", 10);
    LatLng[] shape = new LatLng[AREA_CORNERS];
    for (int i = 0; i < AREA_CORNERS; i++) {
      double angle = 2 * Math.PI * i / AREA_CORNERS;
      shape[i] = new LatLng(
          center.getLatitude() + Math.toDegrees(radius * Math.sin(angle) / NativeSdk.EARTH_RADIUS_M),
          center.getLongitude() + Math.toDegrees(radius * Math.cos(angle)
              / (NativeSdk.EARTH_RADIUS_M * Math.cos(Math.toRadians(center.getLatitude())))));
    }
    return new CoverageArea(shape, center, new String[] {target.optString("id")}, target.optInt("localizability"));
  }

  /** The targets within radius metres of the point, nearest first; an error for a radius under one metre. */
  private static Object near(List<JSONObject> targets, LatLng location, int radius) {
    if (radius < 1) {
      return VpsCoverageError.INVALID_REQUEST;
    }
    List<JSONObject> near = new ArrayList<>();
    for (JSONObject target : targets) {
      if (distance(target, location) <= radius) {
        near.add(target);
      }
    }
    near.sort(Comparator.comparingDouble(target -> distance(target, location)));
    return near;
  }

  private static double distance(JSONObject target, LatLng location) {
    LatLng center = center(target);
    return NativeSdk.distance(center.getLatitude(), center.getLongitude(), location.getLatitude(),
        location.getLongitude());
  }

  private static Coverage coverage(long handle) {
    return NativeSdk.feature(handle, Coverage.class);
  }

  @Implementation
  protected void createVPSCoverage(long handle) {
    NativeSdk.create(handle, new Coverage(NativeSdk.endpointFile(NativeSdk.of(handle).coverageEndpoint)));
  }

  @Implementation
  protected void destroyVPSCoverage(long handle) {
    NativeSdk.destroy(handle, Coverage.class);
  }

  @Implementation
  protected long requestCoverageAreas(long handle, LatLng location, int radius) {
    return coverage(handle).request(targets -> {
      Object near = near(targets, location, radius);
      return near instanceof List ? ((List<?>) near).stream().map(t -> area((JSONObject) t))
          .toArray(CoverageArea[]::new) : near;
    });
  }

  @Implementation
  protected PollingResult<CoverageArea[], VpsCoverageError> getCoverageAreas(long handle, long requestId) {
    return coverage(handle).poll(requestId);
  }

  @Implementation
  protected long requestAreaTargets(long handle, LatLng location, int radius) {
    Coverage coverage = coverage(handle);
    return coverage.request(targets -> {
      Object near = near(targets, location, radius);
      return near instanceof List ? ((List<?>) near).stream()
          .map(t -> new AreaTarget(area((JSONObject) t), target(coverage, (JSONObject) t)))
          .toArray(AreaTarget[]::new) : near;
    });
  }

  @Implementation
  protected PollingResult<AreaTarget[], VpsCoverageError> getAreaTargets(long handle, long requestId) {
    return coverage(handle).poll(requestId);
  }

  @Implementation
  protected long requestLocalizationTargets(long handle, String[] areaTargetIds) {
    Coverage coverage = coverage(handle);
    List<String> ids = Arrays.asList(areaTargetIds);
    return coverage.request(targets -> targets.stream().filter(t -> ids.contains(t.optString("id")))
        .map(t -> target(coverage, t)).toArray(LocalizationTarget[]::new));
  }

  @Implementation
  protected PollingResult<LocalizationTarget[], VpsCoverageError> getLocalizationTargets(long handle,
      long requestId) {
    return coverage(handle).poll(requestId);
  }

  /** The bytes of the target's image; not found for an unknown target or one without an image file. */
  @Implementation
  protected long requestHintImage(long handle, String targetId) {
    Coverage coverage = coverage(handle);
    return coverage.request(targets -> {
      for (JSONObject target : targets) {
        File image = new File(target(coverage, target).getImageUrl());
        if (target.optString("id").equals(targetId) && image.isFile()) {
          try {
            return Files.readAllBytes(image.toPath());
          } catch (java.io.IOException e) {
            return VpsCoverageError.INTERNAL_SERVER_ERROR;
          }
        }
      }
      return VpsCoverageError.HTTP_RESPONSE_ERROR_NOT_FOUND;
    });
  }

  @Implementation
  protected PollingResult<byte[], VpsCoverageError> getHintImage(long handle, long requestId) {
    return coverage(handle).poll(requestId);
  }
}
