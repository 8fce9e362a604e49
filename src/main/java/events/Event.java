package events;

import org.capnproto.SegmentBuilder;
import schema.StructBuilderBase;

/** A frame's event: its id (long 0) and time in milliseconds (long 1). */
public final class Event extends StructBuilderBase {

  public Event(SegmentBuilder segment, int data, int pointers, int dataSize,
      short pointerCount) {
    super(segment, data, pointers, dataSize, pointerCount);
  }
}
