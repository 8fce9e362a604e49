// Stand-in for a library's deferred action as the app's shrunk build names it (no served artifact has this name): it runs its action once.
package dispatch;

public class DeferredAction {
  public Runnable action;

  public static void perform(DeferredAction deferred) {
    Runnable action = deferred.action;
    deferred.action = null;
    if (action != null) {
      action.run();
    }
  }
}
