// Stand-in for androidx.credentials' selector launcher as the app's shrunk build names it (no served artifact has this name): its result callback.
package app.callbacks;

public abstract class ChooserActorWiringDecorator {
  public abstract Callback resultCallback();

  public interface Callback {
    void terminateFlow(Exception e);
  }
}
