package schema;

import org.capnproto.SegmentBuilder;

/**
 * A frame for the native pipeline: its response (pointer 0), configuration (3), event (4) and
 * device (5).
 */
public final class SetType extends StructBuilderBase {

  public SetType(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }

  public realitydata.FrameResponse getResponse() {
    return getPointerField(realitydata.RealityTypes.responseType, 0);
  }
}
