package schema;

import org.capnproto.FromPointerReader;
import org.capnproto.SegmentReader;
import org.capnproto.StructReader;

/**
 * A struct of the app's native messages being read, with its fields reached by slot (the offsets
 * count in units of the field's own size, as in Cap'n Proto). Fields past the struct's end read as 0.
 */
public class StructReaderBase extends StructReader {

  public StructReaderBase(SegmentReader segment, int data, int pointers, int dataSize,
      short pointerCount, int nestingLimit) {
    super(segment, data, pointers, dataSize, pointerCount, nestingLimit);
  }

  public final boolean getBoolField(int offset) {
    return _getBooleanField(offset);
  }

  public final short getShortField(int offset) {
    return _getShortField(offset);
  }

  public final int getIntField(int offset) {
    return _getIntField(offset);
  }

  public final long getLongField(int offset) {
    return _getLongField(offset);
  }

  public final float getFloatField(int offset) {
    return _getFloatField(offset);
  }

  public final double getDoubleField(int offset) {
    return _getDoubleField(offset);
  }

  public final boolean isPointerFieldNull(int index) {
    return _pointerFieldIsNull(index);
  }

  public final <T> T getPointerField(FromPointerReader<T> factory, int index) {
    return _getPointerField(factory, index);
  }
}
