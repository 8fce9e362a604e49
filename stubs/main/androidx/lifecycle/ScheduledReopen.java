// Stand-in for CameraX's scheduled reopen (CameraX is not served): whether it was cancelled, and the device callback
// it reopens for.
package androidx.lifecycle;

public final class ScheduledReopen {
  public boolean cancelled;
  public Object deviceCallback;
}
