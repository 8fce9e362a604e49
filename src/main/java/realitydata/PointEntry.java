package realitydata;

import org.capnproto.SegmentBuilder;
import schema.StructBuilderBase;

/** A feature point: confidence (float 0), id (int 1) and position (pointer 0). */
public final class PointEntry extends StructBuilderBase {

  public PointEntry(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }
}
