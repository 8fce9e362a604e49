package realitydata;

import org.capnproto.SegmentBuilder;
import schema.StructBuilderBase;

/**
 * What the camera saw: tracking state (short 0), its reason (short 1), and the pose (pointer 0),
 * light (1), planes (2), projection (3), points (4), images (5), sensor pose (6) and depth image
 * (7).
 */
public final class CameraData extends StructBuilderBase {

  public CameraData(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }

  public void setReason(int reason) {
    setShortField(1, (short) reason);
  }

  /** Height, width and row stride (ints 0, 1, 2) and the pixels (pointer 0). */
  public StructBuilderBase getDepthImage16() {
    return getPointerField(RealityTypes.depthImageType, 7);
  }
}
