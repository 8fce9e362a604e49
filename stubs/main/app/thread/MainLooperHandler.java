// Stand-in for kotlinx.coroutines' Android HandlerContext (internal there): a coroutine dispatcher that runs blocks
// on a Handler's looper.
package app.thread;

import android.os.Handler;
import android.os.Looper;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class MainLooperHandler extends CoroutineDispatcher {
  private final Handler handler;
  private final boolean immediate;

  public MainLooperHandler(Handler handler, boolean immediate) {
    this.handler = handler;
    this.immediate = immediate;
  }

  @Override
  public boolean isDispatchNeeded(CoroutineContext context) {
    return !immediate || Looper.myLooper() != handler.getLooper();
  }

  @Override
  public void dispatch(CoroutineContext context, Runnable block) {
    handler.post(block);
  }
}
