// Stand-in for the native side of com.elnorix.nsdk.mesh.MeshDownloaderSession (see NativeSdk): the meshes of a
// location are kept beside the portal file that the configuration's portal endpoint names, as Wavefront OBJ files
// in meshes/<location>/, each a chunk with its texture in an image of the same name (.jpg or .png). A request is
// answered from them when polled; without a portal endpoint it cannot be made.
package standin.nsdk;

import com.elnorix.nsdk.MeshData;
import com.elnorix.nsdk.MeshDownloaderData;
import com.elnorix.nsdk.MeshDownloaderError;
import com.elnorix.nsdk.PollingResult;
import com.elnorix.nsdk.mesh.MeshDownloaderSession;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MeshDownloaderSession.class)
public class ShadowMeshDownloaderSession {
  static final class Downloader extends NativeSdk.Feature {
    final File portal;
    final NativeSdk.Requests<PollingResult<MeshDownloaderData[], MeshDownloaderError>> requests =
        new NativeSdk.Requests<>();

    Downloader(File portal) {
      this.portal = portal;
    }
  }

  @Implementation
  protected void createMeshDownloader(long ardkHandle) {
    NativeSdk.create(ardkHandle, new Downloader(NativeSdk.endpointFile(NativeSdk.of(ardkHandle).portalEndpoint)));
  }

  @Implementation
  protected void destroyMeshDownloader(long ardkHandle) {
    NativeSdk.destroy(ardkHandle, Downloader.class);
  }

  @Implementation
  protected Long requestLocationMesh(long ardkHandle, String location, boolean jwsPayload, int lod) {
    Downloader downloader = NativeSdk.feature(ardkHandle, Downloader.class);
    if (downloader.portal == null) {
      return null;
    }
    File dir = new File(new File(downloader.portal.getParentFile(), "meshes"), location);
    return downloader.requests.add(() -> {
      File[] chunks = dir.listFiles((d, name) -> name.endsWith(".obj"));
      if (chunks == null || chunks.length == 0) {
        return new PollingResult.Error<>(MeshDownloaderError.HTTP_RESPONSE_ERROR);
      }
      Arrays.sort(chunks);
      MeshDownloaderData[] out = new MeshDownloaderData[chunks.length];
      try {
        for (int i = 0; i < chunks.length; i++) {
          out[i] = chunk(chunks[i]);
        }
      } catch (IOException | RuntimeException e) {
        return new PollingResult.Error<>(MeshDownloaderError.INTERNAL_ERROR);
      }
      return new PollingResult.Success<>(out);
    });
  }

  @Implementation
  protected PollingResult<MeshDownloaderData[], MeshDownloaderError> getLocationMesh(long ardkHandle, long requestId) {
    PollingResult<MeshDownloaderData[], MeshDownloaderError> result = NativeSdk.feature(ardkHandle, Downloader.class)
        .requests.poll(requestId, NativeSdk.inProgress());
    return result != null ? result : new PollingResult.Error<>(MeshDownloaderError.INTERNAL_ERROR);
  }

  /**
   * One OBJ file: its v, vt and vn lines and its faces, fanned into triangles. Texture coordinates and normals are
   * kept when there is one for each vertex; a face corner's vertex index stands for all three.
   */
  private static MeshDownloaderData chunk(File obj) throws IOException {
    List<float[]> v = new ArrayList<>();
    List<float[]> vt = new ArrayList<>();
    List<float[]> vn = new ArrayList<>();
    List<Integer> indices = new ArrayList<>();
    for (String line : Files.readAllLines(obj.toPath())) {
      String[] f = line.trim().split("\\s+");
      switch (f[0]) {
        case "v":
          v.add(new float[] {Float.parseFloat(f[1]), Float.parseFloat(f[2]), Float.parseFloat(f[3])});
          break;
        case "vt":
          vt.add(new float[] {Float.parseFloat(f[1]), Float.parseFloat(f[2])});
          break;
        case "vn":
          vn.add(new float[] {Float.parseFloat(f[1]), Float.parseFloat(f[2]), Float.parseFloat(f[3])});
          break;
        case "f":
          for (int i = 2; i + 1 < f.length; i++) {
            for (String corner : new String[] {f[1], f[i], f[i + 1]}) {
              int index = Integer.parseInt(corner.split("/")[0]);
              indices.add(index > 0 ? index - 1 : v.size() + index);
            }
          }
          break;
        default:
          break;
      }
    }
    MeshData mesh = new MeshData(flatten(v), vt.size() == v.size() ? flatten(vt) : null,
        indices.stream().mapToInt(Integer::intValue).toArray(), vn.size() == v.size() ? flatten(vn) : null);
    String base = obj.getName().substring(0, obj.getName().length() - ".obj".length());
    byte[] image = new byte[0];
    for (String extension : new String[] {".jpg", ".png"}) {
      File texture = new File(obj.getParentFile(), base + extension);
      if (texture.isFile()) {
        image = Files.readAllBytes(texture.toPath());
      }
    }
    float[] identity = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    return new MeshDownloaderData(mesh, image, identity);
  }

  private static float[] flatten(List<float[]> rows) {
    int width = rows.isEmpty() ? 0 : rows.get(0).length;
    float[] out = new float[rows.size() * width];
    for (int i = 0; i < rows.size(); i++) {
      System.arraycopy(rows.get(i), 0, out, i * width, width);
    }
    return out;
  }
}
