// The Cap'n Proto runtime's struct builder (org.capnproto.StructBuilder, served) as the app's shrunk build exposes it:
// the app's generated message builders extend it, and their callers set fields by slot and reach its segment.
package core;

import org.capnproto.SegmentBuilder;
import org.capnproto.StructBuilder;
import org.capnproto.StructReader;

public class BaseValueType extends StructBuilder {
  public final SegmentBuilder segment;
  public final int pointers;

  public BaseValueType(SegmentBuilder segment, int data, int pointers, int dataSize, short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
    this.segment = segment;
    this.pointers = pointers;
  }

  public final void setBoolean(int slot, boolean value) {
    _setBooleanField(slot, value);
  }

  public final void setInt(int slot, int value) {
    _setIntField(slot, value);
  }

  public final void setLong(long value, int slot) {
    _setLongField(slot, value);
  }

  public final void setFloat(float value, int slot) {
    _setFloatField(slot, value);
  }

  public final StructReader asReader(StructReader.Factory<?> factory) {
    return (StructReader) factory.constructReader(segment, data, pointers, dataSize, pointerCount, Integer.MAX_VALUE);
  }
}
