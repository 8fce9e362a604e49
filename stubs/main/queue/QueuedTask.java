// Stand-in for a library's queued task as the app's shrunk build names it (no served artifact has this name).
package queue;

public class QueuedTask {
  public final Runnable action;

  public QueuedTask(Runnable action) {
    this.action = action;
  }
}
