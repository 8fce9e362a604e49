// Stand-in for the native side of com.elnorix.nsdk.objectdetection.ObjectDetectionSession (see NativeSdk): the
// model frame is the depth image. While started, each frame with depth at the configured frame rate is searched
// for objects: groups of touching pixels nearer than 80% of the frame's median depth. An object is a "small
// object" under half a metre wide, else a "large object", with a probability that grows with how fully it fills
// its box. Objects are tracked across frames by box overlap; a track is reported once seen in framesUntilSeen
// frames and dropped after framesUntilDiscarded frames unseen.
package standin.nsdk;

import static com.elnorix.nsdk.InputDataFlags.CAMERA_IMAGE;
import static com.elnorix.nsdk.InputDataFlags.PLATFORM_DEPTH;
import static com.elnorix.nsdk.InputDataFlags.POSE;

import android.util.Size;
import com.elnorix.nsdk.AwarenessStatus;
import com.elnorix.nsdk.NSDKResult;
import com.elnorix.nsdk.objectdetection.ObjectDetectionConfig;
import com.elnorix.nsdk.objectdetection.ObjectDetectionImageParams;
import com.elnorix.nsdk.objectdetection.ObjectDetectionMetadata;
import com.elnorix.nsdk.objectdetection.ObjectDetectionResult;
import com.elnorix.nsdk.objectdetection.ObjectDetectionSession;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ObjectDetectionSession.class)
public class ShadowObjectDetectionSession {
  static final String[] CLASS_NAMES = {"small object", "large object"};
  static final float SMALL_OBJECT_METRES = 0.5f;
  static final float MATCHING_OVERLAP = 0.3f;

  static final class Track {
    final int id;
    float[] box;
    float[] probabilities;
    int seen;
    int missed;

    Track(int id, float[] box, float[] probabilities) {
      this.id = id;
      this.box = box;
      this.probabilities = probabilities;
    }
  }

  static final class Detector extends NativeSdk.Feature {
    ObjectDetectionConfig config = new ObjectDetectionConfig(0, 0, 0);
    NativeSdk.Frame latest;
    final List<Track> tracks = new ArrayList<>();
    List<Track> reported = new ArrayList<>();
    int nextTrackId = 1;

    @Override
    int requestedFormats() {
      return running ? CAMERA_IMAGE.getValue() | PLATFORM_DEPTH.getValue() | POSE.getValue() : 0;
    }

    @Override
    void onFrame(NativeSdk.Frame frame) {
      if (!frame.hasDepth() || !takes(frame, config.getFrameRate())) {
        return;
      }
      latest = frame;
      List<Track> matched = new ArrayList<>();
      for (float[][] object : detect(frame)) {
        Track best = null;
        for (Track track : tracks) {
          if (!matched.contains(track) && overlap(track.box, object[0]) >= MATCHING_OVERLAP
              && (best == null || overlap(track.box, object[0]) > overlap(best.box, object[0]))) {
            best = track;
          }
        }
        if (best == null) {
          best = new Track(nextTrackId++, object[0], object[1]);
          tracks.add(best);
        }
        best.box = object[0];
        best.probabilities = object[1];
        best.seen++;
        best.missed = 0;
        matched.add(best);
      }
      for (Iterator<Track> it = tracks.iterator(); it.hasNext(); ) {
        Track track = it.next();
        if (!matched.contains(track) && ++track.missed > config.getFramesUntilDiscarded()) {
          it.remove();
        }
      }
      reported = new ArrayList<>();
      for (Track track : matched) {
        if (track.seen >= config.getFramesUntilSeen()) {
          reported.add(track);
        }
      }
    }

    /** Each object's box (left, top, right, bottom in depth pixels) and class probabilities. */
    private static List<float[][]> detect(NativeSdk.Frame frame) {
      int w = frame.depthWidth;
      int h = frame.depthHeight;
      float[] depth = frame.data.getDepthImageData();
      float[] valid = new float[w * h];
      int count = 0;
      for (int i = 0; i < w * h; i++) {
        if (!Float.isNaN(frame.points[3 * i])) {
          valid[count++] = depth[i];
        }
      }
      List<float[][]> objects = new ArrayList<>();
      if (count == 0) {
        return objects;
      }
      Arrays.sort(valid, 0, count);
      float near = valid[count / 2] * 0.8f;
      boolean[] seen = new boolean[w * h];
      for (int start = 0; start < w * h; start++) {
        if (seen[start] || Float.isNaN(frame.points[3 * start]) || depth[start] >= near) {
          continue;
        }
        int left = w, top = h, right = 0, bottom = 0, pixels = 0;
        float depthSum = 0;
        ArrayDeque<Integer> queue = new ArrayDeque<>(List.of(start));
        seen[start] = true;
        while (!queue.isEmpty()) {
          int i = queue.poll();
          int u = i % w, v = i / w;
          left = Math.min(left, u);
          right = Math.max(right, u + 1);
          top = Math.min(top, v);
          bottom = Math.max(bottom, v + 1);
          pixels++;
          depthSum += depth[i];
          int[][] neighbours = {{u - 1, v}, {u + 1, v}, {u, v - 1}, {u, v + 1}};
          for (int[] n : neighbours) {
            int j = n[1] * w + n[0];
            if (n[0] >= 0 && n[0] < w && n[1] >= 0 && n[1] < h && !seen[j]
                && !Float.isNaN(frame.points[3 * j]) && depth[j] < near) {
              seen[j] = true;
              queue.add(j);
            }
          }
        }
        float metres = (right - left) * (depthSum / pixels) / frame.depthIntrinsics[0];
        float fill = (float) pixels / ((right - left) * (bottom - top));
        float likely = 0.5f + fill / 2;
        float[] probabilities = metres < SMALL_OBJECT_METRES
            ? new float[] {likely, 1 - likely} : new float[] {1 - likely, likely};
        objects.add(new float[][] {{left, top, right, bottom}, probabilities});
      }
      return objects;
    }

    /** Intersection over union of two boxes. */
    private static float overlap(float[] a, float[] b) {
      float iw = Math.max(0, Math.min(a[2], b[2]) - Math.max(a[0], b[0]));
      float ih = Math.max(0, Math.min(a[3], b[3]) - Math.max(a[1], b[1]));
      float union = (a[2] - a[0]) * (a[3] - a[1]) + (b[2] - b[0]) * (b[3] - b[1]) - iw * ih;
      return union > 0 ? iw * ih / union : 0;
    }

    /** The camera image is the source frame; without one, the depth image is. */
    ObjectDetectionImageParams imageParams() {
      int w = latest.data.getCameraImageWidth();
      int h = latest.data.getCameraImageHeight();
      return new ObjectDetectionImageParams(w > 0 && h > 0 ? new Size(w, h)
          : new Size(latest.depthWidth, latest.depthHeight), new Size(latest.depthWidth, latest.depthHeight));
    }
  }

  private static Detector detector(long handle) {
    return NativeSdk.feature(handle, Detector.class);
  }

  @Implementation
  protected void createObjectDetection(long ardkHandle) {
    NativeSdk.create(ardkHandle, new Detector());
  }

  @Implementation
  protected void configureObjectDetection(long ardkHandle, ObjectDetectionConfig config) {
    detector(ardkHandle).config = config;
  }

  @Implementation
  protected int getFeatureStatus(long ardkHandle) {
    return detector(ardkHandle).status(NativeSdk.of(ardkHandle), false);
  }

  @Implementation
  protected void startObjectDetection(long ardkHandle) {
    detector(ardkHandle).running = true;
  }

  @Implementation
  protected void stopObjectDetection(long ardkHandle) {
    detector(ardkHandle).running = false;
  }

  @Implementation
  protected NSDKResult<ObjectDetectionResult, AwarenessStatus> getLatestObjectDetection(long ardkHandle) {
    Detector detector = detector(ardkHandle);
    synchronized (detector) {
      if (detector.latest == null) {
        return new NSDKResult.Error<>(AwarenessStatus.NOT_READY);
      }
      int n = detector.reported.size();
      float[] boxes = new float[4 * n];
      float[] probabilities = new float[CLASS_NAMES.length * n];
      int[] ids = new int[n];
      for (int i = 0; i < n; i++) {
        Track track = detector.reported.get(i);
        System.arraycopy(track.box, 0, boxes, 4 * i, 4);
        System.arraycopy(track.probabilities, 0, probabilities, CLASS_NAMES.length * i, CLASS_NAMES.length);
        ids[i] = track.id;
      }
      return new NSDKResult.Success<>(new ObjectDetectionResult(detector.latest.imageParams(), n, CLASS_NAMES.length, boxes,
          probabilities, ids, detector.imageParams()));
    }
  }

  @Implementation
  protected NSDKResult<String[], AwarenessStatus> getClassNames(long ardkHandle) {
    detector(ardkHandle);
    return new NSDKResult.Success<>(CLASS_NAMES.clone());
  }

  @Implementation
  protected NSDKResult<ObjectDetectionMetadata, AwarenessStatus> getMetadata(long ardkHandle) {
    Detector detector = detector(ardkHandle);
    synchronized (detector) {
      return detector.latest == null
          ? new NSDKResult.Error<>(AwarenessStatus.NOT_READY)
          : new NSDKResult.Success<>(new ObjectDetectionMetadata(detector.latest.imageParams(), detector.imageParams()));
    }
  }

  @Implementation
  protected void destroyObjectDetection(long ardkHandle) {
    NativeSdk.destroy(ardkHandle, Detector.class);
  }
}
