package schema;

import org.capnproto.SegmentReader;

/** The scan renderer's status after a frame: frame drawn (bool 96) and the scan status (pointer 0). */
public final class NumberType extends StructReaderBase {

  public NumberType(SegmentReader segment, int data, int pointers, int dataSize,
      short pointerCount, int nestingLimit) {
    super(segment, data, pointers, dataSize, pointerCount, nestingLimit);
  }

  /** Scanning (bool 32), ready (bool 33), frames (int 0) and progress (double 1). */
  public StructReaderBase getStatus() {
    return getPointerField(ScanFactories.status, 0);
  }
}
