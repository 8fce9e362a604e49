package schema;

import org.capnproto.SegmentBuilder;

/** The surface size: width (int 0) and height (int 1). */
public final class DisplaySize extends StructBuilderBase {

  public DisplaySize(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }
}
