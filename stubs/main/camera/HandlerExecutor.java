// Stand-in for the camera library's handler executor as the app's shrunk build names it (no served artifact has this
// name): runs each task on the handler's thread.
package camera;

import android.os.Handler;
import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
  private final Handler handler;

  public HandlerExecutor(Handler handler) {
    this.handler = handler;
  }

  @Override
  public void execute(Runnable command) {
    handler.post(command);
  }
}
