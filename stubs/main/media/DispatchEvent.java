// Stand-in for media3's audio session event as the app's shrunk build names it (no served artifact has this name): it hands the session id to the notifier's listeners.
package media;

public class DispatchEvent implements Runnable {
  public final Object target;
  public final int value;
  public final int kind;

  public DispatchEvent(Object target, int value, int kind) {
    this.target = target;
    this.value = value;
    this.kind = kind;
  }

  @Override
  public void run() {}
}
