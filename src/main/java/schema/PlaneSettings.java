package schema;

import org.capnproto.SegmentReader;

/** The configuration's plane detection, read: horizontal (bool 2) and vertical (bool 3) planes. */
public final class PlaneSettings extends StructReaderBase {

  public PlaneSettings(SegmentReader segment, int data, int pointers, int dataSize,
      short pointerCount, int nestingLimit) {
    super(segment, data, pointers, dataSize, pointerCount, nestingLimit);
  }
}
