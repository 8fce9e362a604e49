// Stand-in for the Flutter engine's task as the app's shrunk build names it (no served artifact has this name): it hands on to its delegate.
package engine;

public class EngineTask {
  public final Delegate delegate;

  public EngineTask(Delegate delegate) {
    this.delegate = delegate;
  }

  public interface Delegate {
    void execute();
  }
}
