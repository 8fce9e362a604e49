// Stand-in for the native side of com.elnorix.nsdk.mapping.MappingStorageSession (see NativeSdk): a map is a list
// of nodes, each 36 bytes big-endian: a node id (long) and a pose (translation x, y, z, rotation x, y, z, w as
// floats). Storage keeps the maps added to it, merged by node id; its updates are the nodes that the device mapper
// of the same instance made since the last update was taken; its root anchor stands at the first node.
package standin.nsdk;

import com.elnorix.nsdk.MapMetadata;
import com.elnorix.nsdk.NsdkInvalidArgumentStatusException;
import com.elnorix.nsdk.mapping.MappingStorageSession;
import com.google.ar.core.Pose;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MappingStorageSession.class)
public class ShadowMappingStorageSession {
  static final int NODE_BYTES = 36;

  static final class Storage extends NativeSdk.Feature {
    final Map<Long, Pose> nodes = new LinkedHashMap<>();
  }

  static byte[] encode(Map<Long, Pose> nodes) {
    ByteBuffer out = ByteBuffer.allocate(nodes.size() * NODE_BYTES);
    for (Map.Entry<Long, Pose> node : nodes.entrySet()) {
      out.putLong(node.getKey());
      for (float f : node.getValue().getTranslation()) {
        out.putFloat(f);
      }
      for (float f : node.getValue().getRotationQuaternion()) {
        out.putFloat(f);
      }
    }
    return out.array();
  }

  static Map<Long, Pose> decode(byte[] map) {
    if (map.length % NODE_BYTES != 0) {
      throw NativeSdk.raise(new NsdkInvalidArgumentStatusException("Not a map: " + map.length + " bytes. "));
    }
    ByteBuffer in = ByteBuffer.wrap(map);
    Map<Long, Pose> nodes = new LinkedHashMap<>();
    while (in.hasRemaining()) {
      long id = in.getLong();
      float[] t = {in.getFloat(), in.getFloat(), in.getFloat()};
      nodes.put(id, new Pose(t, new float[] {in.getFloat(), in.getFloat(), in.getFloat(), in.getFloat()}));
    }
    return nodes;
  }

  private static Storage storage(long handle) {
    return NativeSdk.feature(handle, Storage.class);
  }

  @Implementation
  protected void createMapStorage(long ardkHandle) {
    NativeSdk.create(ardkHandle, new Storage());
  }

  @Implementation
  protected void destroyMapStorage(long ardkHandle) {
    NativeSdk.destroy(ardkHandle, Storage.class);
  }

  @Implementation
  protected void addMapData(long ardkHandle, byte[] map) {
    Storage storage = storage(ardkHandle);
    synchronized (storage) {
      storage.nodes.putAll(decode(map));
    }
  }

  @Implementation
  protected byte[] getMapData(long ardkHandle) {
    Storage storage = storage(ardkHandle);
    synchronized (storage) {
      return storage.nodes.isEmpty() ? null : encode(storage.nodes);
    }
  }

  /** Null while no device mapper made new nodes. */
  @Implementation
  protected byte[] getMapUpdate(long ardkHandle) {
    storage(ardkHandle);
    for (NativeSdk.Feature feature : NativeSdk.of(ardkHandle).features()) {
      if (feature instanceof ShadowDeviceMappingSession.Mapper) {
        return ((ShadowDeviceMappingSession.Mapper) feature).takeUpdate();
      }
    }
    return null;
  }

  @Implementation
  protected void clearMapStorage(long ardkHandle) {
    Storage storage = storage(ardkHandle);
    synchronized (storage) {
      storage.nodes.clear();
    }
  }

  @Implementation
  protected String createRootAnchor(long ardkHandle) {
    Storage storage = storage(ardkHandle);
    synchronized (storage) {
      return storage.nodes.isEmpty()
          ? null : Anchors.payload(UUID.randomUUID().toString(), storage.nodes.values().iterator().next());
    }
  }

  @Implementation
  protected byte[] mergeMapUpdate(long ardkHandle, byte[] existingMap, byte[] mapUpdate) {
    storage(ardkHandle);
    Map<Long, Pose> merged = decode(existingMap);
    merged.putAll(decode(mapUpdate));
    return encode(merged);
  }

  /** Null when the map has no nodes or the payload is not an anchor's. */
  @Implementation
  protected MapMetadata extractMapMetadata(long ardkHandle, String anchorPayload, byte[] map) {
    storage(ardkHandle);
    Map<Long, Pose> nodes = decode(map);
    Anchors anchors = new Anchors();
    try {
      byte[] id = anchors.track(anchorPayload);
      return nodes.isEmpty() ? null : new MapMetadata(nodes.size(), anchors.update(id).getAnchorToLocalTrackingTransform());
    } catch (Exception e) {
      return null;
    }
  }
}
