// Stand-in for the native side of com.elnorix.nsdk.mesh.MeshingSession (see NativeSdk): while started, each
// tracked frame with depth is triangulated (two triangles for each square of four neighbouring depth pixels that
// lie within the integration distance and within 10% of one another's depth) and its triangles go to the mesh
// blocks of the configured size that hold their centres. A block takes the triangles of the latest frame that
// reached it; the blocks a frame reached are the updated ones, and the frame's time is the last update time.
package standin.nsdk;

import static com.elnorix.nsdk.InputDataFlags.PLATFORM_DEPTH;
import static com.elnorix.nsdk.InputDataFlags.POSE;
import static com.elnorix.nsdk.InputDataFlags.TRACKING_STATE;

import com.elnorix.nsdk.MeshData;
import com.elnorix.nsdk.MeshingConfig;
import com.elnorix.nsdk.MeshingUpdateInfo;
import com.elnorix.nsdk.mesh.MeshingSession;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MeshingSession.class)
public class ShadowMeshingSession {
  static final float DEFAULT_BLOCK_SIZE = 1f;

  static final class Mesher extends NativeSdk.Feature {
    int frameRate;
    float blockSize = DEFAULT_BLOCK_SIZE;
    float maxDistance;
    final Map<Long, MeshData> blocks = new LinkedHashMap<>();
    final Set<Long> updated = new HashSet<>();
    long lastUpdateMs;

    @Override
    int requestedFormats() {
      return running ? PLATFORM_DEPTH.getValue() | POSE.getValue() | TRACKING_STATE.getValue() : 0;
    }

    @Override
    void onFrame(NativeSdk.Frame frame) {
      if (!frame.tracking || !frame.hasDepth() || !takes(frame, frameRate)) {
        return;
      }
      float size = blockSize;
      Map<Long, List<float[]>> triangles = new LinkedHashMap<>();
      int w = frame.depthWidth;
      for (int v = 0; v + 1 < frame.depthHeight; v++) {
        for (int u = 0; u + 1 < w; u++) {
          int[] square = {v * w + u, v * w + u + 1, (v + 1) * w + u, (v + 1) * w + u + 1};
          if (usable(frame, square)) {
            add(triangles, frame, size, square[0], square[2], square[1]);
            add(triangles, frame, size, square[1], square[2], square[3]);
          }
        }
      }
      updated.clear();
      for (Map.Entry<Long, List<float[]>> block : triangles.entrySet()) {
        blocks.put(block.getKey(), mesh(block.getValue()));
        updated.add(block.getKey());
      }
      if (!triangles.isEmpty()) {
        lastUpdateMs = frame.timeMs;
      }
    }

    private boolean usable(NativeSdk.Frame frame, int[] square) {
      float min = Float.MAX_VALUE;
      float max = 0;
      for (int i : square) {
        float depth = frame.data.getDepthImageData()[i];
        if (Float.isNaN(frame.points[3 * i])
            || (maxDistance > 0 && depth > maxDistance)) {
          return false;
        }
        min = Math.min(min, depth);
        max = Math.max(max, depth);
      }
      return max <= min * 1.1f;
    }

    private static void add(Map<Long, List<float[]>> blocks, NativeSdk.Frame frame, float size, int a, int b, int c) {
      float[] t = new float[9];
      for (int k = 0; k < 3; k++) {
        t[k] = frame.points[3 * a + k];
        t[3 + k] = frame.points[3 * b + k];
        t[6 + k] = frame.points[3 * c + k];
      }
      long key = 0;
      for (int k = 0; k < 3; k++) {
        key |= ((long) Math.floor((t[k] + t[3 + k] + t[6 + k]) / 3 / size) & 0x1FFFFF) << (21 * k);
      }
      blocks.computeIfAbsent(key, x -> new ArrayList<>()).add(t);
    }

    /** Separate vertices for each triangle, with the triangle's normal. */
    private static MeshData mesh(List<float[]> triangles) {
      float[] vertices = new float[triangles.size() * 9];
      float[] normals = new float[triangles.size() * 9];
      int[] indices = new int[triangles.size() * 3];
      for (int i = 0; i < triangles.size(); i++) {
        float[] t = triangles.get(i);
        float[] e1 = {t[3] - t[0], t[4] - t[1], t[5] - t[2]};
        float[] e2 = {t[6] - t[0], t[7] - t[1], t[8] - t[2]};
        float[] n = {e1[1] * e2[2] - e1[2] * e2[1], e1[2] * e2[0] - e1[0] * e2[2], e1[0] * e2[1] - e1[1] * e2[0]};
        float length = (float) Math.sqrt(n[0] * n[0] + n[1] * n[1] + n[2] * n[2]);
        System.arraycopy(t, 0, vertices, 9 * i, 9);
        for (int k = 0; k < 9; k++) {
          normals[9 * i + k] = length > 0 ? n[k % 3] / length : 0;
        }
        for (int k = 0; k < 3; k++) {
          indices[3 * i + k] = 3 * i + k;
        }
      }
      return new MeshData(vertices, null, indices, normals);
    }
  }

  private static Mesher mesher(long handle) {
    return NativeSdk.feature(handle, Mesher.class);
  }

  @Implementation
  protected void createMeshing(long ardkHandle) {
    NativeSdk.create(ardkHandle, new Mesher());
  }

  @Implementation
  protected void destroyMeshing(long ardkHandle) {
    NativeSdk.destroy(ardkHandle, Mesher.class);
  }

  /** The UInt frame rate is read from its field, as native code reads it. */
  @Implementation
  protected void configureMeshing(long ardkHandle, MeshingConfig config) throws ReflectiveOperationException {
    Mesher mesher = mesher(ardkHandle);
    java.lang.reflect.Field frameRate = MeshingConfig.class.getDeclaredField("frameRate");
    frameRate.setAccessible(true);
    synchronized (mesher) {
      mesher.frameRate = frameRate.getInt(config);
      mesher.blockSize = config.getMeshBlockSize() > 0 ? config.getMeshBlockSize() : DEFAULT_BLOCK_SIZE;
      mesher.maxDistance = config.getMaximumIntegrationDistance();
    }
  }

  @Implementation
  protected void startMeshing(long ardkHandle) {
    mesher(ardkHandle).running = true;
  }

  @Implementation
  protected void stopMeshing(long ardkHandle) {
    mesher(ardkHandle).running = false;
  }

  @Implementation
  protected MeshData getMeshDataById(long ardkHandle, long meshId) {
    Mesher mesher = mesher(ardkHandle);
    synchronized (mesher) {
      return mesher.blocks.get(meshId);
    }
  }

  /** Every block's id, and whether the latest update reached it (1) or not (0). */
  @Implementation
  protected MeshingUpdateInfo getUpdatedMeshInfos(long ardkHandle) {
    Mesher mesher = mesher(ardkHandle);
    synchronized (mesher) {
      long[] ids = new long[mesher.blocks.size()];
      byte[] updated = new byte[ids.length];
      int i = 0;
      for (long id : mesher.blocks.keySet()) {
        ids[i] = id;
        updated[i++] = (byte) (mesher.updated.contains(id) ? 1 : 0);
      }
      return new MeshingUpdateInfo(ids, updated);
    }
  }

  @Implementation
  protected long getLastMeshUpdateTime(long ardkHandle) {
    return mesher(ardkHandle).lastUpdateMs;
  }

  @Implementation
  protected int getFeatureStatus(long ardkHandle) {
    return mesher(ardkHandle).status(NativeSdk.of(ardkHandle), false);
  }
}
