// Stand-in for a library's pending task holder as the app's shrunk build names it (no served artifact has this name).
package dispatch;

public class PendingRunner {
  public Runnable pending;
}
