package media;

import org.capnproto.SegmentReader;
import schema.StructReaderBase;

/** The configuration's clip planes: near (float 2) and far (float 3). */
public final class ClipPlanes extends StructReaderBase {

  public ClipPlanes(SegmentReader segment, int data, int pointers, int dataSize,
      short pointerCount, int nestingLimit) {
    super(segment, data, pointers, dataSize, pointerCount, nestingLimit);
  }
}
