package events;

import schema.StructReaderBase;
import schema.StructType;

/** The factory of a frame's event. */
public final class EventTypes {
  public static final StructType<Event, StructReaderBase> eventType =
      new StructType<>(2, 0, Event::new, StructReaderBase::new);

  private EventTypes() {}
}
