package realitydata;

import org.capnproto.SegmentBuilder;
import schema.StructBuilderBase;

/** The camera part of a frame: the camera frame (pointer 0) and the camera data (pointer 4). */
public final class FrameResponse extends StructBuilderBase {

  public FrameResponse(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }

  public CameraFrame getCameraFrame() {
    return getPointerField(RealityTypes.cameraFrameType, 0);
  }

  public CameraData getCameraData() {
    return getPointerField(RealityTypes.cameraDataType, 4);
  }
}
