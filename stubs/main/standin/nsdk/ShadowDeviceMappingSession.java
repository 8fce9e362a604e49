// Stand-in for the native side of com.elnorix.nsdk.mapping.DeviceMappingSession (see NativeSdk): while started
// and creating, the mapper makes a map node of each tracked frame, at most slickMapperFrameRate a second; the
// mapping storage of the same instance hands the new nodes out as map updates.
package standin.nsdk;

import static com.elnorix.nsdk.InputDataFlags.CAMERA_IMAGE;
import static com.elnorix.nsdk.InputDataFlags.POSE;
import static com.elnorix.nsdk.InputDataFlags.TRACKING_STATE;

import com.elnorix.nsdk.DeviceMappingConfig;
import com.elnorix.nsdk.mapping.DeviceMappingSession;
import java.util.LinkedHashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DeviceMappingSession.class)
public class ShadowDeviceMappingSession {
  static final class Mapper extends NativeSdk.Feature {
    DeviceMappingConfig config = new DeviceMappingConfig();
    boolean creating;
    /** Nodes made since the last map update was taken. */
    final Map<Long, com.google.ar.core.Pose> pending = new LinkedHashMap<>();

    @Override
    int requestedFormats() {
      return running ? CAMERA_IMAGE.getValue() | POSE.getValue() | TRACKING_STATE.getValue() : 0;
    }

    @Override
    void onFrame(NativeSdk.Frame frame) {
      if (creating && frame.tracking && takes(frame, config.getSlickMapperFrameRate())) {
        pending.put(frame.data.getFrameId(), frame.pose);
      }
    }

    synchronized byte[] takeUpdate() {
      byte[] update = pending.isEmpty() ? null : ShadowMappingStorageSession.encode(pending);
      pending.clear();
      return update;
    }
  }

  private static Mapper mapper(long handle) {
    return NativeSdk.feature(handle, Mapper.class);
  }

  @Implementation
  protected void createMapping(long ardkHandle) {
    NativeSdk.create(ardkHandle, new Mapper());
  }

  @Implementation
  protected void destroyMapping(long ardkHandle) {
    NativeSdk.destroy(ardkHandle, Mapper.class);
  }

  @Implementation
  protected void configureMapping(long ardkHandle, DeviceMappingConfig config) {
    mapper(ardkHandle).config = config;
  }

  @Implementation
  protected void startMapping(long ardkHandle) {
    mapper(ardkHandle).running = true;
  }

  @Implementation
  protected void stopMapping(long ardkHandle) {
    mapper(ardkHandle).running = false;
  }

  @Implementation
  protected void startCreatingMap(long ardkHandle) {
    mapper(ardkHandle).creating = true;
  }

  @Implementation
  protected void stopCreatingMap(long ardkHandle) {
    mapper(ardkHandle).creating = false;
  }

  @Implementation
  protected int getFeatureStatus(long ardkHandle) {
    return mapper(ardkHandle).status(NativeSdk.of(ardkHandle), false);
  }
}
