package schema;

import org.capnproto.SegmentReader;

/** The configuration's image targets: the list of images (pointer 0). */
public final class MapType extends StructReaderBase {

  public MapType(SegmentReader segment, int data, int pointers, int dataSize,
      short pointerCount, int nestingLimit) {
    super(segment, data, pointers, dataSize, pointerCount, nestingLimit);
  }
}
