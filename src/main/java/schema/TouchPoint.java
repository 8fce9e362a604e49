package schema;

import org.capnproto.SegmentBuilder;

/** One touch: x and y (floats 0, 1), given twice (floats 2, 3). */
public final class TouchPoint extends StructBuilderBase {

  public TouchPoint(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }
}
