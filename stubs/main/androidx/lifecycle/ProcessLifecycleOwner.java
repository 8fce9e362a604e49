// Stand-in for lifecycle-process' ProcessLifecycleOwner as the app's shrunk build exposes it (its counters and
// registry as fields; lifecycle-process isn't served): the process's lifecycle, moved on by the app's activities.
package androidx.lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {
  public int startedCounter;
  public int resumedCounter;
  public boolean pauseSent = true;
  public boolean stopSent = true;
  public final LifecycleRegistry registry = new LifecycleRegistry(this);

  @Override
  public Lifecycle getLifecycle() {
    return registry;
  }
}
