// Stand-in for the Flutter engine's count of pending work as the app's shrunk build names it (no served artifact has this name).
package engine;

public class PendingWork {
  public int pendingCount;
}
