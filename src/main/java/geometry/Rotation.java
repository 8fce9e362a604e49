package geometry;

import org.capnproto.SegmentBuilder;
import schema.StructBuilderBase;

/** A rotation quaternion: w, x, y and z (floats 0 to 3). */
public final class Rotation extends StructBuilderBase {

  public Rotation(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }
}
