// Stand-in for lifecycle-process' ProcessLifecycleOwner as the app's shrunk build exposes it (its counters and
// registry as fields; lifecycle-process isn't served): the process's lifecycle, moved on by the app's activities.
package androidx.lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {
  private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();
  public int startedCounter;
  public int resumedCounter;
  public boolean pauseSent = true;
  public boolean stopSent = true;
  public final LifecycleRegistry registry = new LifecycleRegistry(this);

  /** The one owner of the process. */
  public static ProcessLifecycleOwner get() {
    return INSTANCE;
  }

  @Override
  public Lifecycle getLifecycle() {
    return registry;
  }
}
