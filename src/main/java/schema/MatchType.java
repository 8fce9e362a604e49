package schema;

import org.capnproto.SegmentBuilder;

/**
 * A touch event: time (long 0), touch count (int 2), view size (ints 3, 4) and the touches (pointer
 * 0).
 */
public final class MatchType extends StructBuilderBase {

  public MatchType(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }
}
