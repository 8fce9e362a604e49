/*
 * Adapts Cap'n Proto's StructFactory to the app's struct classes. A StructType stores a StructSize
 * and two constructor references. The library calls constructBuilder or constructReader with a
 * struct's segment and offsets when it follows a pointer. asReader turns a builder into its reader
 * over the same segment and offsets by way of StructBuilderBase.asReader, which passes
 * Integer.MAX_VALUE as the nesting limit.
 */
package schema;

import org.capnproto.SegmentBuilder;
import org.capnproto.SegmentReader;
import org.capnproto.StructFactory;
import org.capnproto.StructSize;

/**
 * The factory of one struct of the app's native messages: its size and its builder and reader
 * classes.
 */
public final class StructType<B extends StructBuilderBase, R extends StructReaderBase>
    extends StructFactory<B, R> {

  public interface BuilderMaker<B> {
    B make(SegmentBuilder segment, int data, int pointers, int dataSize, short pointerCount);
  }

  public interface ReaderMaker<R> {
    R make(SegmentReader segment, int data, int pointers, int dataSize, short pointerCount,
        int nestingLimit);
  }

  private final StructSize size;
  private final BuilderMaker<B> builder;
  private final ReaderMaker<R> reader;

  public StructType(int dataWords, int pointers, BuilderMaker<B> builder, ReaderMaker<R> reader) {
    // Both counts are narrowed to short, the type StructSize takes.
    this.size = new StructSize((short) dataWords, (short) pointers);
    this.builder = builder;
    this.reader = reader;
  }

  /** A struct whose fields are only reached by slot. */
  public static StructType<StructBuilderBase, StructReaderBase> plain(int dataWords, int pointers) {
    // Used where no typed accessors are needed, as with plain(3, 0) for the camera intrinsics.
    return new StructType<>(dataWords, pointers, StructBuilderBase::new, StructReaderBase::new);
  }

  @Override
  public B constructBuilder(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    return builder.make(segment, data, pointers, dataSize, pointerCount);
  }

  @Override
  public R constructReader(SegmentReader segment, int data, int pointers, int dataSize,
      short pointerCount, int nestingLimit) {
    return reader.make(segment, data, pointers, dataSize, pointerCount, nestingLimit);
  }

  @Override
  public StructSize structSize() {
    return size;
  }

  @Override
  public R asReader(B value) {
    // The reader is made from the builder's own segment, data and pointer offsets, so it sees what
    // was built.
    return value.asReader(reader);
  }
}
