// Stand-in for androidx.core's activity recreator tasks as the app's shrunk build names it (no served artifact has this name): kind 16 hands the token to the callbacks, kind 17 unregisters them.
package runnables;

import android.app.Application;
import activity.RecreationCallbacks;

public class IndexedRunnable implements Runnable {
  public final int kind;
  public final Object first;
  public final Object second;

  public IndexedRunnable(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public void run() {
    if (kind == 16) {
      ((RecreationCallbacks) first).token = second;
    } else {
      ((Application) first).unregisterActivityLifecycleCallbacks((RecreationCallbacks) second);
    }
  }
}
