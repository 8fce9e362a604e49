package realitydata;

import org.capnproto.SegmentBuilder;
import schema.StructBuilderBase;

/** A tracked image: id (int 0), tracking method (short 2), pose (pointer 0), name (1) and extent (2). */
public final class AugmentedImageEntry extends StructBuilderBase {

  public AugmentedImageEntry(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }
}
