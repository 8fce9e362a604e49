package realitydata;

import org.capnproto.SegmentBuilder;
import schema.StructBuilderBase;

/** A pose: rotation (pointer 0) and position (pointer 1). */
public final class PoseData extends StructBuilderBase {

  public PoseData(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }
}
