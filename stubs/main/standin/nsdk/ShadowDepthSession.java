// Stand-in for the native side of com.elnorix.nsdk.depth.DepthSession (see NativeSdk): while started, the latest
// frame with a depth image (in metres) at the configured frame rate gives the depth buffer, as disparity (one over
// the depth, zero where there is none) with its range, the camera pose and the depth image's intrinsics.
package standin.nsdk;

import static com.elnorix.nsdk.InputDataFlags.CAMERA_IMAGE;
import static com.elnorix.nsdk.InputDataFlags.DEVICE_ORIENTATION;
import static com.elnorix.nsdk.InputDataFlags.PLATFORM_DEPTH;
import static com.elnorix.nsdk.InputDataFlags.POSE;

import com.elnorix.nsdk.AwarenessImageParams;
import com.elnorix.nsdk.AwarenessStatus;
import com.elnorix.nsdk.DepthBuffer;
import com.elnorix.nsdk.DepthConfig;
import com.elnorix.nsdk.NSDKResult;
import com.elnorix.nsdk.depth.DepthSession;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DepthSession.class)
public class ShadowDepthSession {
  static final class Depth extends NativeSdk.Feature {
    DepthConfig config = new DepthConfig();
    NativeSdk.Frame latest;

    @Override
    int requestedFormats() {
      return running ? CAMERA_IMAGE.getValue() | PLATFORM_DEPTH.getValue() | POSE.getValue()
          | DEVICE_ORIENTATION.getValue() : 0;
    }

    @Override
    void onFrame(NativeSdk.Frame frame) {
      if (frame.hasDepth() && takes(frame, config.getFramerate())) {
        latest = frame;
      }
    }
  }

  private static Depth depth(long handle) {
    return NativeSdk.feature(handle, Depth.class);
  }

  @Implementation
  protected void createDepth(long ardkHandle) {
    NativeSdk.create(ardkHandle, new Depth());
  }

  @Implementation
  protected void configureDepth(long ardkHandle, DepthConfig config) {
    depth(ardkHandle).config = config;
  }

  @Implementation
  protected void startDepth(long ardkHandle) {
    depth(ardkHandle).running = true;
  }

  @Implementation
  protected void stopDepth(long ardkHandle) {
    depth(ardkHandle).running = false;
  }

  @Implementation
  protected void destroyDepth(long ardkHandle) {
    NativeSdk.destroy(ardkHandle, Depth.class);
  }

  @Implementation
  protected NSDKResult<DepthBuffer, AwarenessStatus> latestDepth(long ardkHandle) {
    NativeSdk.Frame frame = depth(ardkHandle).latest;
    if (frame == null) {
      return new NSDKResult.Error<>(AwarenessStatus.NOT_READY);
    }
    float[] depth = frame.data.getDepthImageData();
    float[] disparity = new float[frame.depthWidth * frame.depthHeight];
    float min = Float.MAX_VALUE;
    float max = 0;
    for (int i = 0; i < disparity.length; i++) {
      if (!Float.isNaN(frame.points[3 * i])) {
        disparity[i] = 1 / depth[i];
        min = Math.min(min, disparity[i]);
        max = Math.max(max, disparity[i]);
      }
    }
    return new NSDKResult.Success<>(new DepthBuffer(frame.data.getFrameId(), frame.timeMs, frame.pose,
        frame.depthCameraIntrinsics(), frame.orientation, max > 0 ? min : 0, max, disparity, frame.depthWidth,
        frame.depthHeight));
  }

  @Implementation
  protected NSDKResult<AwarenessImageParams, AwarenessStatus> latestDepthImageParams(long ardkHandle) {
    NativeSdk.Frame frame = depth(ardkHandle).latest;
    return frame == null
        ? new NSDKResult.Error<>(AwarenessStatus.NOT_READY)
        : new NSDKResult.Success<>(frame.imageParams());
  }
}
