// The Cap'n Proto runtime's struct factory (org.capnproto.StructFactory, served) as the app's shrunk build names its
// members: the app's generated message factories extend it and build their structs through the served runtime.
package tracker;

import core.BaseValueType;
import org.capnproto.SegmentBuilder;
import org.capnproto.SegmentReader;
import org.capnproto.StructFactory;
import org.capnproto.StructReader;
import org.capnproto.StructSize;

@SuppressWarnings("rawtypes")
public abstract class ValueTracker extends StructFactory {
  public final int kind;

  public ValueTracker(int kind) {
    this.kind = kind;
  }

  public abstract Object createDefault(SegmentReader parent);

  public abstract Object createSized(SegmentReader parent, int start, int capacity);

  public abstract StructSize type();

  public abstract Object createValueType(SegmentBuilder parent, int data, int pointers, int dataSize, short pointerCount);

  public abstract Object createListType(
      SegmentReader parent, int data, int pointers, int dataSize, short pointerCount, int nestingLimit);

  /** Reads the struct that the pointer at {@code pointer} of {@code segment} points to. */
  protected final Object create(
      SegmentReader segment, int pointer, SegmentReader defaultSegment, int defaultOffset, int nestingLimit) {
    return fromPointerReaderRefDefault(segment, pointer, defaultSegment, defaultOffset, nestingLimit);
  }

  @Override
  public final StructSize structSize() {
    return type();
  }

  @Override
  public final Object constructBuilder(SegmentBuilder segment, int data, int pointers, int dataSize, short pointerCount) {
    return createValueType(segment, data, pointers, dataSize, pointerCount);
  }

  @Override
  public final Object constructReader(
      SegmentReader segment, int data, int pointers, int dataSize, short pointerCount, int nestingLimit) {
    return createListType(segment, data, pointers, dataSize, pointerCount, nestingLimit);
  }

  @Override
  public final StructReader asReader(Object builder) {
    return ((BaseValueType) builder).asReader(this);
  }
}
