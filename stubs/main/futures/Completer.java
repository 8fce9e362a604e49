// Stand-in for androidx.concurrent's callback-to-future completer as the app's shrunk build names it (no served artifact has this name).
package futures;

public interface Completer {
  boolean set(Object value);
}
