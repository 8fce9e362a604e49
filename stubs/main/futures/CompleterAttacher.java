// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Resolver as the app's shrunk build names it (no served
// artifact has this name).
package futures;

public interface CompleterAttacher {
  Object attach(Completer completer) throws Exception;
}
