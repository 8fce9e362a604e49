// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer as the app's shrunk build names it (not served).
package futureadapter;

public interface Completer {
  boolean set(Object value);

  boolean setException(Throwable error);
}
