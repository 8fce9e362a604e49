package schema;

import org.capnproto.SegmentBuilder;

/**
 * A scan's settings: model package (text 0), id (text 1), model scale (double 0), render (bool 64),
 * concurrency (int 3), depth quality (int 4) and progress update rate (double 3).
 */
public final class ScanConfig extends StructBuilderBase {

  public ScanConfig(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }
}
