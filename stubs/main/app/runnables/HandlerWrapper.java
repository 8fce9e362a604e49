// Stand-in for media3's HandlerWrapper as the app's shrunk build names it.
package app.runnables;

public interface HandlerWrapper {
  boolean post(Runnable runnable);
}
