// Stand-in for the camera library's future callback as the app's shrunk build names it (no served artifact has this
// name).
package futures;

public interface FutureListener {
  void onSuccess(Object result);

  void onFailure(Throwable t);
}
