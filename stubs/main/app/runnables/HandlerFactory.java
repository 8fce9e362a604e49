// Stand-in for media3's Clock (handler maker) as the app's shrunk build names it: a handler wrapper on a looper.
package app.runnables;

import android.os.Handler;
import android.os.Looper;

public interface HandlerFactory {
  HandlerWrapper create(Looper looper, Handler.Callback callback);
}
