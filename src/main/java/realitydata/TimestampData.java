/*
 * Builder view of a one-word struct holding a nanosecond time, made through
 * RealityTypes.timestampType.
 */
package realitydata;

import org.capnproto.SegmentBuilder;
import schema.StructBuilderBase;

/** A time in nanoseconds (long 0). */
public final class TimestampData extends StructBuilderBase {

  public TimestampData(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }
}
