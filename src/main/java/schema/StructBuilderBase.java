package schema;

import org.capnproto.FromPointerBuilder;
import org.capnproto.SegmentBuilder;
import org.capnproto.SetPointerBuilder;
import org.capnproto.StructBuilder;

/**
 * A struct of the app's native messages being built, with its fields reached by slot (the offsets
 * count in units of the field's own size, as in Cap'n Proto).
 */
public class StructBuilderBase extends StructBuilder {

  public StructBuilderBase(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }

  public final void setBoolField(int offset, boolean value) {
    _setBooleanField(offset, value);
  }

  public final void setShortField(int offset, short value) {
    _setShortField(offset, value);
  }

  public final void setIntField(int offset, int value) {
    _setIntField(offset, value);
  }

  public final void setLongField(int offset, long value) {
    _setLongField(offset, value);
  }

  public final void setFloatField(int offset, float value) {
    _setFloatField(offset, value);
  }

  public final void setDoubleField(int offset, double value) {
    _setDoubleField(offset, value);
  }

  /** The struct, list or blob at the pointer, created empty when it isn't set yet. */
  public final <T> T getPointerField(FromPointerBuilder<T> factory, int index) {
    return _getPointerField(factory, index);
  }

  /** A new list (of size elements) or blob (of size bytes) at the pointer. */
  public final <T> T initPointerField(FromPointerBuilder<T> factory, int index, int size) {
    return _initPointerField(factory, index, size);
  }

  /** A copy of the value at the pointer. */
  public final <R> void setPointerField(SetPointerBuilder<?, R> factory, int index, R value) {
    _setPointerField(factory, index, value);
  }

  final <R> R asReader(StructType.ReaderMaker<R> reader) {
    return reader.make(segment, data, pointers, dataSize, pointerCount, Integer.MAX_VALUE);
  }
}
