package media;

import org.capnproto.SegmentReader;
import schema.StructReaderBase;

/**
 * An image target's pixels: width and height (ints 0, 1), orientation (short 4) and RGB bytes
 * (pointer 0).
 */
public final class ResolvedImageType extends StructReaderBase {

  public ResolvedImageType(SegmentReader segment, int data, int pointers, int dataSize,
      short pointerCount, int nestingLimit) {
    super(segment, data, pointers, dataSize, pointerCount, nestingLimit);
  }
}
