package realitydata;

import org.capnproto.SegmentBuilder;
import schema.StructBuilderBase;

/** A plane: id (int 0), type (short 2), pose (pointer 0), extent (1) and polygon (2). */
public final class PlaneEntry extends StructBuilderBase {

  public PlaneEntry(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }
}
