package realitydata;

import org.capnproto.SegmentBuilder;
import schema.StructBuilderBase;

/** A camera frame: rotation (int 0), timestamp (pointer 0) and intrinsics (pointer 1). */
public final class CameraFrame extends StructBuilderBase {

  public CameraFrame(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }

  /**
   * Image height and width (ints 0, 1), principal point y and x (floats 2, 3), focal length y and x
   * (floats 4, 5).
   */
  public StructBuilderBase getIntrinsics() {
    return getPointerField(RealityTypes.intrinsicsType, 1);
  }
}
