// Stand-in for Play services' client that unregisters listeners, as the app's shrunk build names it.
package app.dispatch;

import com.google.android.gms.common.api.internal.l_2;

public interface ListenerClient {
  void unregister(l_2 key, int methodKey);
}
