// Stand-in for media3's handler wrapper as the app's shrunk build names it (no served artifact has this name).
package media;

import android.os.Handler;

public class HandlerWrapper {
  public final Handler handler;

  public HandlerWrapper(Handler handler) {
    this.handler = handler;
  }

  public boolean post(Runnable runnable) {
    return handler.post(runnable);
  }
}
