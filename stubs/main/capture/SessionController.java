// Stand-in for the camera library's capture session as the app's shrunk build names it (no served artifact has this
// name): its lock, its opener, its state and its close.
package capture;

public abstract class SessionController {
  public final Object lock = new Object();
  public Opener opener;
  public SessionStates state = SessionStates.UNINITIALIZED;

  public abstract void finishClose();

  public interface Opener {
    void stop();
  }
}
