// Stand-in for the Flutter embedding's MotionEventTracker.MotionEventId, as the app's shrunk build names it.
package touch;

public final class MotionEventId {
  public final long id;

  public MotionEventId(long id) {
    this.id = id;
  }
}
