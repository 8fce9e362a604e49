// Stand-in for media3's network type observer as the app's shrunk build names it (no served artifact has this name): its listener and the current network type.
package media;

import java.lang.ref.WeakReference;

public class NetworkTypeWatcher {
  public final WeakReference<Object> listenerRef;
  public final Observer observer;

  public NetworkTypeWatcher(Object listener, Observer observer) {
    this.listenerRef = new WeakReference<>(listener);
    this.observer = observer;
  }

  public interface Observer {
    int currentNetworkType();
  }
}
