package schema;

import org.capnproto.SegmentReader;

/** The XR configuration, read (built as ConfigBuilder). */
public final class ArrayType extends StructReaderBase {

  public ArrayType(SegmentReader segment, int data, int pointers, int dataSize,
      short pointerCount, int nestingLimit) {
    super(segment, data, pointers, dataSize, pointerCount, nestingLimit);
  }

  /** Pointer 3: autofocus (bool 0), depth (bool 2) and the image size (pointer 0). */
  public StructReaderBase getCameraSettings() {
    return getPointerField(Schemas.cameraConfigType, 3);
  }
}
