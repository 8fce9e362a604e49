package schema;

import org.capnproto.SegmentBuilder;

/**
 * A scan's settings: base path (text 0), id (text 1), range (double 0), record location (bool 64),
 * capture mode (int 3), scan mode (int 4) and start timestamp in seconds (double 3).
 */
public final class ScanConfig extends StructBuilderBase {

  public ScanConfig(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }
}
