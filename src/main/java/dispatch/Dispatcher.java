package dispatch;

import events.Event;
import lookup.DataEnumLookup;

/**
 * Numbers the events of the frames sent to the native camera pipeline, in the order they are
 * enqueued, and stamps each with the clock's time. (A role of a class merged with others by kind;
 * only this role is used here.)
 */
public final class Dispatcher {
  public static Dispatcher instance;

  public final DataEnumLookup clock;
  public final int kind;
  private long lastId;

  public Dispatcher(DataEnumLookup clock, int kind) {
    this.clock = clock;
    this.kind = kind;
  }

  public synchronized void enqueue(Event event) {
    event.setLongField(0, ++lastId);
    event.setLongField(1, clock.now());
  }
}
