// Stand-in for an executor that runs tasks on a handler, as the app's shrunk build names it.
package app.dispatch2;

import android.os.Handler;
import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
  private final Handler handler;

  public HandlerExecutor(Handler handler, int kind) {
    this.handler = handler;
  }

  @Override
  public void execute(Runnable command) {
    handler.post(command);
  }
}
