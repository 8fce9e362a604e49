// Stand-in for the native side of com.elnorix.nsdk.awareness.semantics.SemanticsSession (see NativeSdk): while
// started, each frame with depth at the configured frame rate is labelled pixel by pixel from its geometry: no
// depth is sky, a surface facing up below the camera is ground, any other surface is building. Confidence is 1 for
// a pixel's label and 0 otherwise; a pixel's packed channels are those whose confidence reaches the configured
// threshold (0.5 when unset); the suppression mask marks the pixels labelled with a configured mask channel.
// Channel bits are the channels' ordinals.
package standin.nsdk;

import static com.elnorix.nsdk.InputDataFlags.CAMERA_IMAGE;
import static com.elnorix.nsdk.InputDataFlags.PLATFORM_DEPTH;
import static com.elnorix.nsdk.InputDataFlags.POSE;

import com.elnorix.nsdk.AwarenessImageParams;
import com.elnorix.nsdk.AwarenessStatus;
import com.elnorix.nsdk.Image;
import com.elnorix.nsdk.ImageType;
import com.elnorix.nsdk.NSDKResult;
import com.elnorix.nsdk.awareness.semantics.SemanticsChannel;
import com.elnorix.nsdk.awareness.semantics.SemanticsConfig;
import com.elnorix.nsdk.awareness.semantics.SemanticsResult;
import com.elnorix.nsdk.awareness.semantics.SemanticsSession;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntUnaryOperator;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SemanticsSession.class)
public class ShadowSemanticsSession {
  static final float UPWARD = 0.8f;

  static final class Semantics extends NativeSdk.Feature {
    SemanticsConfig config = new SemanticsConfig();
    NativeSdk.Frame latest;
    /** The label (a channel's ordinal) of each depth pixel of the latest frame. */
    int[] labels;

    @Override
    int requestedFormats() {
      return running ? CAMERA_IMAGE.getValue() | PLATFORM_DEPTH.getValue() | POSE.getValue() : 0;
    }

    @Override
    void onFrame(NativeSdk.Frame frame) {
      if (!frame.hasDepth() || !takes(frame, config.getFrameRate())) {
        return;
      }
      int w = frame.depthWidth;
      int h = frame.depthHeight;
      float[] p = frame.points;
      float cameraY = frame.pose.ty();
      labels = new int[w * h];
      for (int v = 0; v < h; v++) {
        for (int u = 0; u < w; u++) {
          int i = v * w + u;
          int right = u + 1 < w ? i + 1 : i - 1;
          int below = v + 1 < h ? i + w : i - w;
          if (Float.isNaN(p[3 * i])) {
            labels[i] = SemanticsChannel.Sky.ordinal();
            continue;
          }
          float[] a = {p[3 * right] - p[3 * i], p[3 * right + 1] - p[3 * i + 1], p[3 * right + 2] - p[3 * i + 2]};
          float[] b = {p[3 * below] - p[3 * i], p[3 * below + 1] - p[3 * i + 1], p[3 * below + 2] - p[3 * i + 2]};
          float nx = a[1] * b[2] - a[2] * b[1];
          float ny = a[2] * b[0] - a[0] * b[2];
          float nz = a[0] * b[1] - a[1] * b[0];
          float length = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
          boolean level = length > 0 && Math.abs(ny) / length > UPWARD;
          labels[i] = (level && p[3 * i + 1] < cameraY ? SemanticsChannel.Ground : SemanticsChannel.Building)
              .ordinal();
        }
      }
      latest = frame;
    }

    float threshold(int channel) {
      try {
        float[] thresholds = config.getThresholds();
        return channel < thresholds.length ? thresholds[channel] : 0.5f;
      } catch (RuntimeException unset) {
        return 0.5f;
      }
    }

    /** The latest frame's result with an image of one value a pixel, worked out from the pixel's label. */
    synchronized NSDKResult<SemanticsResult, AwarenessStatus> result(IntUnaryOperator perLabel, ImageType type) {
      if (latest == null) {
        return new NSDKResult.Error<>(AwarenessStatus.NOT_READY);
      }
      int w = latest.depthWidth;
      int h = latest.depthHeight;
      int[] values = new int[labels.length];
      float[] confidences = new float[labels.length];
      for (int i = 0; i < labels.length; i++) {
        values[i] = perLabel.applyAsInt(labels[i]);
        confidences[i] = values[i];
      }
      Image image = type == ImageType.SemanticsConfidence
          ? new Image.FloatImage(confidences, w, h, type) : new Image.IntImage(values, w, h, type);
      return new NSDKResult.Success<>(new SemanticsResult(latest.data.getFrameId(), latest.timeMs, latest.pose,
          latest.depthCameraIntrinsics(), image));
    }
  }

  private static Semantics semantics(long handle) {
    return NativeSdk.feature(handle, Semantics.class);
  }

  @Implementation
  protected void createSemantics(long ardkHandle) {
    NativeSdk.create(ardkHandle, new Semantics());
  }

  @Implementation
  protected void configureSemantics(long ardkHandle, SemanticsConfig config) {
    semantics(ardkHandle).config = config;
  }

  @Implementation
  protected void startSemantics(long ardkHandle) {
    semantics(ardkHandle).running = true;
  }

  @Implementation
  protected void stopSemantics(long ardkHandle) {
    semantics(ardkHandle).running = false;
  }

  @Implementation
  protected void destroySemantics(long ardkHandle) {
    NativeSdk.destroy(ardkHandle, Semantics.class);
  }

  @Implementation
  protected int featureStatus(long ardkHandle) {
    return semantics(ardkHandle).status(NativeSdk.of(ardkHandle), false);
  }

  @Implementation
  protected NSDKResult<SemanticsResult, AwarenessStatus> latestConfidence(long ardkHandle, SemanticsChannel channel) {
    return semantics(ardkHandle).result(label -> label == channel.ordinal() ? 1 : 0, ImageType.SemanticsConfidence);
  }

  @Implementation
  protected NSDKResult<AwarenessImageParams, AwarenessStatus> latestImageParams(long ardkHandle) {
    Semantics semantics = semantics(ardkHandle);
    NativeSdk.Frame frame = semantics.latest;
    return frame == null
        ? new NSDKResult.Error<>(AwarenessStatus.NOT_READY)
        : new NSDKResult.Success<>(frame.imageParams());
  }

  @Implementation
  protected NSDKResult<SemanticsResult, AwarenessStatus> latestPackedChannel(long ardkHandle) {
    Semantics semantics = semantics(ardkHandle);
    return semantics.result(label -> 1 >= semantics.threshold(label) ? 1 << label : 0,
        ImageType.SemanticsPackedChannels);
  }

  @Implementation
  protected NSDKResult<SemanticsResult, AwarenessStatus> latestSuppressionMask(long ardkHandle) {
    Semantics semantics = semantics(ardkHandle);
    int mask = semantics.config.getSuppressionMaskChannels();
    return semantics.result(label -> (mask & 1 << label) != 0 ? 1 : 0, ImageType.SemanticsSuppressionMask);
  }

  @Implementation
  protected SemanticsChannel[] unpackChannelsFromBitmask(long ardkHandle, int bitmask) {
    semantics(ardkHandle);
    List<SemanticsChannel> channels = new ArrayList<>();
    for (SemanticsChannel channel : SemanticsChannel.values()) {
      if ((bitmask & 1 << channel.ordinal()) != 0) {
        channels.add(channel);
      }
    }
    return channels.toArray(new SemanticsChannel[0]);
  }
}
