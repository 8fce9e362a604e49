package schema;

import org.capnproto.SegmentReader;

/** An image target: its physical width in metres (float 0), name (pointer 0) and image (pointer 1). */
public final class ElementType extends StructReaderBase {

  public ElementType(SegmentReader segment, int data, int pointers, int dataSize,
      short pointerCount, int nestingLimit) {
    super(segment, data, pointers, dataSize, pointerCount, nestingLimit);
  }
}
