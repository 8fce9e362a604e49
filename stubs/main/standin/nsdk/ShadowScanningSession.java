// Stand-in for the native side of com.elnorix.nsdk.scanning.ScanningSession (see NativeSdk): while started the
// scanner records each tracked frame with depth and fills a live voxel grid with its points (voxel size, near and
// far depth from the config), coloured by the camera image's brightness when the frame has one. Stopping empties
// the live grid; computing voxels rebuilds them from every recorded frame. Saves and exports write PLY files.
package standin.nsdk;

import static com.elnorix.nsdk.InputDataFlags.CAMERA_IMAGE;
import static com.elnorix.nsdk.InputDataFlags.PLATFORM_DEPTH;
import static com.elnorix.nsdk.InputDataFlags.POSE;
import static com.elnorix.nsdk.InputDataFlags.TRACKING_STATE;

import android.media.Image;
import com.elnorix.nsdk.ImageType;
import com.elnorix.nsdk.NsdkInvalidOperationStatusException;
import com.elnorix.nsdk.RecordingInfo;
import com.elnorix.nsdk.ScanSaveInfo;
import com.elnorix.nsdk.ScannerConfig;
import com.elnorix.nsdk.scanning.RaycastBuffer;
import com.elnorix.nsdk.scanning.ScanningSession;
import com.elnorix.nsdk.scanning.VoxelBuffer;
import com.google.ar.core.Pose;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ScanningSession.class)
public class ShadowScanningSession {
  static final float DEFAULT_VOXEL_SIZE = 0.05f;

  /** Voxels keyed by grid cell: sums of position, brightness and direction to the camera, and a point count. */
  static final class Voxels {
    final float size;
    final float near;
    final float far;
    final Map<Long, float[]> cells = new LinkedHashMap<>();

    Voxels(ScannerConfig config) {
      size = config.getVoxelSize() > 0 ? config.getVoxelSize() : DEFAULT_VOXEL_SIZE;
      near = config.getNearDepth();
      far = config.getFarDepth();
    }

    void add(NativeSdk.Frame frame) {
      float[] c = frame.pose.getTranslation();
      for (int i = 0; i < frame.points.length / 3; i++) {
        float x = frame.points[3 * i], y = frame.points[3 * i + 1], z = frame.points[3 * i + 2];
        float d = (float) Math.sqrt((x - c[0]) * (x - c[0]) + (y - c[1]) * (y - c[1]) + (z - c[2]) * (z - c[2]));
        if (Float.isNaN(x) || d < near || (far > 0 && d > far)) {
          continue;
        }
        long key = ((long) Math.floor(x / size) & 0x1FFFFF)
            | ((long) Math.floor(y / size) & 0x1FFFFF) << 21 | ((long) Math.floor(z / size) & 0x1FFFFF) << 42;
        float[] cell = cells.computeIfAbsent(key, k -> new float[8]);
        float[] sum = {x, y, z, brightness(frame, i), (c[0] - x) / d, (c[1] - y) / d, (c[2] - z) / d};
        for (int k = 0; k < sum.length; k++) {
          cell[k] += sum[k];
        }
        cell[7]++;
      }
    }

    VoxelBuffer buffer() {
      int n = cells.size();
      float[] positions = new float[3 * n];
      float[] normals = new float[3 * n];
      byte[] colors = new byte[4 * n];
      int i = 0;
      for (float[] cell : cells.values()) {
        float length = (float) Math.sqrt(cell[4] * cell[4] + cell[5] * cell[5] + cell[6] * cell[6]);
        for (int k = 0; k < 3; k++) {
          positions[3 * i + k] = cell[k] / cell[7];
          normals[3 * i + k] = length > 0 ? cell[4 + k] / length : 0;
          colors[4 * i + k] = (byte) Math.round(cell[3] / cell[7]);
        }
        colors[4 * i + 3] = (byte) 255;
        i++;
      }
      return new VoxelBuffer(positions, colors, normals, size);
    }
  }

  /** The camera image's luma under a depth pixel, 128 without an image. */
  static float brightness(NativeSdk.Frame frame, int depthIndex) {
    Image.Plane[] planes = frame.data.getCameraImagePlanes();
    int w = frame.data.getCameraImageWidth();
    int h = frame.data.getCameraImageHeight();
    if (planes == null || planes.length == 0 || w <= 0 || h <= 0) {
      return 128;
    }
    int u = depthIndex % frame.depthWidth * w / frame.depthWidth;
    int v = depthIndex / frame.depthWidth * h / frame.depthHeight;
    return planes[0].getBuffer().get(v * planes[0].getRowStride() + u * planes[0].getPixelStride()) & 0xFF;
  }

  static final class Scanner extends NativeSdk.Feature {
    ScannerConfig config = new ScannerConfig();
    Voxels live = new Voxels(config);
    final List<NativeSdk.Frame> recorded = new ArrayList<>();
    VoxelBuffer computed;
    NativeSdk.Frame last;
    ScanSaveInfo saveInfo;

    @Override
    int requestedFormats() {
      return running ? CAMERA_IMAGE.getValue() | PLATFORM_DEPTH.getValue() | POSE.getValue()
          | TRACKING_STATE.getValue() : 0;
    }

    @Override
    void onFrame(NativeSdk.Frame frame) {
      if (frame.tracking && frame.hasDepth() && takes(frame, config.getFramerate())) {
        recorded.add(frame);
        live.add(frame);
        last = frame;
      }
    }

    synchronized VoxelBuffer voxels() {
      return computed != null ? computed : live.buffer();
    }
  }

  private static Scanner scanner(long handle) {
    return NativeSdk.feature(handle, Scanner.class);
  }

  @Implementation
  protected void createScanner(long handle) {
    NativeSdk.create(handle, new Scanner());
  }

  @Implementation
  protected void destroyScanner(long handle) {
    NativeSdk.destroy(handle, Scanner.class);
  }

  @Implementation
  protected void configureScanner(long handle, ScannerConfig config) {
    Scanner scanner = scanner(handle);
    synchronized (scanner) {
      scanner.config = config;
      scanner.live = new Voxels(config);
    }
  }

  @Implementation
  protected void startScanner(long handle) {
    scanner(handle).running = true;
  }

  @Implementation
  protected void stopScanner(long handle) {
    Scanner scanner = scanner(handle);
    synchronized (scanner) {
      scanner.running = false;
      scanner.live = new Voxels(scanner.config);
    }
  }

  @Implementation
  protected void computeVoxels(long handle) {
    Scanner scanner = scanner(handle);
    synchronized (scanner) {
      Voxels voxels = new Voxels(scanner.config);
      for (NativeSdk.Frame frame : scanner.recorded) {
        voxels.add(frame);
      }
      scanner.computed = voxels.buffer();
    }
  }

  @Implementation
  protected VoxelBuffer getVoxelBuffer(long handle) {
    return scanner(handle).voxels();
  }

  /**
   * The voxels seen from the latest recorded frame, nearest first, at the config's raycast size (the depth image's
   * when unset): colour, normal (packed as ARGB) and position in millimetres with the voxel's point count.
   */
  @Implementation
  protected RaycastBuffer getRaycastBuffer(long handle) {
    Scanner scanner = scanner(handle);
    synchronized (scanner) {
      NativeSdk.Frame frame = scanner.last;
      int w = frame == null ? 0 : scanner.config.getRaycastWidth() > 0 ? scanner.config.getRaycastWidth() : frame.depthWidth;
      int h = frame == null ? 0 : scanner.config.getRaycastHeight() > 0 ? scanner.config.getRaycastHeight() : frame.depthHeight;
      int[] rgba = new int[w * h];
      int[] normals = new int[w * h];
      short[] positions = new short[4 * w * h];
      float[] nearest = new float[w * h];
      java.util.Arrays.fill(nearest, Float.MAX_VALUE);
      VoxelBuffer voxels = scanner.live.buffer();
      float[] p = voxels.getPositions();
      Pose view = frame == null ? null : frame.pose.inverse();
      for (int i = 0; view != null && i < p.length / 3; i++) {
        float[] c = view.transformPoint(new float[] {p[3 * i], p[3 * i + 1], p[3 * i + 2]});
        float[] k = frame.depthIntrinsics;
        int u = (int) Math.floor((k[0] * c[0] / -c[2] + k[2]) * w / frame.depthWidth);
        int v = (int) Math.floor((k[1] * -c[1] / -c[2] + k[3]) * h / frame.depthHeight);
        if (c[2] >= 0 || u < 0 || v < 0 || u >= w || v >= h || -c[2] >= nearest[v * w + u]) {
          continue;
        }
        int pixel = v * w + u;
        nearest[pixel] = -c[2];
        int gray = voxels.getColors()[4 * i] & 0xFF;
        rgba[pixel] = 0xFF000000 | gray << 16 | gray << 8 | gray;
        float[] n = voxels.getNormals();
        normals[pixel] = 0xFF000000 | channel(n[3 * i]) << 16 | channel(n[3 * i + 1]) << 8 | channel(n[3 * i + 2]);
        for (int axis = 0; axis < 3; axis++) {
          positions[4 * pixel + axis] = (short) Math.round(p[3 * i + axis] * 1000);
        }
        positions[4 * pixel + 3] = (short) Math.min(Short.MAX_VALUE, scanner.recorded.size());
      }
      return new RaycastBuffer(new com.elnorix.nsdk.Image.IntImage(rgba, w, h, ImageType.RGBX),
          new com.elnorix.nsdk.Image.IntImage(normals, w, h, ImageType.RaycastNormals),
          new com.elnorix.nsdk.Image.ShortImage(positions, w, h, ImageType.RaycastPositionAndConfidence));
    }
  }

  private static int channel(float unit) {
    return Math.round(unit * 127) + 128;
  }

  @Implementation
  protected int getFeatureStatus(long handle) {
    return scanner(handle).status(NativeSdk.of(handle), false);
  }

  @Implementation
  protected ScanSaveInfo getCurrentSaveInfo(long handle) {
    return scanner(handle).saveInfo;
  }

  /** Saves the voxels to basePath/scanTargetId/voxels.ply: not available without a base path, discarded if empty. */
  @Implementation
  protected void saveCurrentScan(long handle) {
    Scanner scanner = scanner(handle);
    String id = scanner.config.getScanTargetId();
    String base = scanner.config.getBasePath();
    if (base == null) {
      scanner.saveInfo = new ScanSaveInfo(id, null, 0);
      return;
    }
    File dir = new File(base, id == null ? "scan" : id);
    VoxelBuffer voxels = scanner.voxels();
    if (voxels.getPositions().length == 0) {
      scanner.saveInfo = new ScanSaveInfo(id, dir.getPath(), 1);
      return;
    }
    try {
      dir.mkdirs();
      writePly(voxels, new File(dir, "voxels.ply"));
      scanner.saveInfo = new ScanSaveInfo(id, dir.getPath(), 2);
    } catch (IOException e) {
      scanner.saveInfo = new ScanSaveInfo(id, dir.getPath(), 3);
    }
  }

  @Implementation
  protected RecordingInfo getRecordingInfo(long handle) {
    return new RecordingInfo(scanner(handle).recorded.size());
  }

  @Implementation
  protected String exportScan(long handle, String exportPath, boolean overwrite) {
    File file = new File(exportPath);
    if (file.exists() && !overwrite) {
      throw NativeSdk.raise(new NsdkInvalidOperationStatusException(exportPath + " exists. "));
    }
    try {
      writePly(scanner(handle).voxels(), file);
    } catch (IOException e) {
      throw NativeSdk.raise(new NsdkInvalidOperationStatusException("Export failed: " + e.getMessage() + " "));
    }
    return file.getAbsolutePath();
  }

  static void writePly(VoxelBuffer voxels, File file) throws IOException {
    float[] p = voxels.getPositions();
    float[] n = voxels.getNormals();
    byte[] c = voxels.getColors();
    try (PrintWriter out = new PrintWriter(file, "UTF-8")) {
      out.print("ply\nformat ascii 1.0\nelement vertex " + p.length / 3 + "\nproperty float x\nproperty float y\n"
          + "property float z\nproperty float nx\nproperty float ny\nproperty float nz\nproperty uchar red\n"
          + "property uchar green\nproperty uchar blue\nproperty uchar alpha\nend_header\n");
      for (int i = 0; i < p.length / 3; i++) {
        out.printf(java.util.Locale.ROOT, "%f %f %f %f %f %f %d %d %d %d%n", p[3 * i], p[3 * i + 1], p[3 * i + 2],
            n[3 * i], n[3 * i + 1], n[3 * i + 2], c[4 * i] & 0xFF, c[4 * i + 1] & 0xFF, c[4 * i + 2] & 0xFF,
            c[4 * i + 3] & 0xFF);
      }
    }
  }
}
