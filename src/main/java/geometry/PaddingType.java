package geometry;

import org.capnproto.SegmentBuilder;
import schema.StructBuilderBase;

/** A position or extent: x, y and z (floats 0, 1, 2). */
public final class PaddingType extends StructBuilderBase {

  public PaddingType(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }
}
