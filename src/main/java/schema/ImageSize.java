/*
 * Builder view of an image size; Schemas.imageSizeType gives it one data word, which holds its two
 * ints.
 */
package schema;

import org.capnproto.SegmentBuilder;

/** An image size: ints 0 and 1. */
public final class ImageSize extends StructBuilderBase {

  public ImageSize(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }
}
