// Stand-in for a library's cancellable future as the app's shrunk build names it (no served artifact has this name).
package futures;

public interface CancellableFuture {
  boolean cancel(boolean mayInterruptIfRunning);
}
