// The Cap'n Proto runtime's struct reader (org.capnproto.StructReader, served) as the app's shrunk build exposes it:
// the app's generated message readers extend it, and their callers read fields by slot.
package core;

import org.capnproto.FromPointerReader;
import org.capnproto.SegmentReader;
import org.capnproto.StructReader;

public class BaseListType extends StructReader {
  public BaseListType(SegmentReader segment, int data, int pointers, int dataSize, short pointerCount, int nestingLimit) {
    super(segment, data, pointers, dataSize, pointerCount, nestingLimit);
  }

  public final boolean getBoolean(int slot) {
    return _getBooleanField(slot);
  }

  public final int getInt(int slot) {
    return _getIntField(slot);
  }

  public final long getLong(int slot) {
    return _getLongField(slot);
  }

  public final float getFloat(int slot) {
    return _getFloatField(slot);
  }

  public final <T> T getPointer(FromPointerReader<T> factory, int slot) {
    return _getPointerField(factory, slot);
  }
}
