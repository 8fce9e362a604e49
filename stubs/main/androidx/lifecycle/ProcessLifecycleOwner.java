// Stand-in for lifecycle-process' ProcessLifecycleOwner as the app's shrunk build exposes it (its counters and
// registry as public fields, which DispatchTask's delayed pause reads; the served lifecycle-process keeps them
// private, so it can't stand here): the process's lifecycle, moved on by the app's activities
// once ProcessLifecycleInitializer has attached it; a pause and stop follow the last activity's after 700 ms.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import app.callbacks.DispatchTask;

public class ProcessLifecycleOwner implements LifecycleOwner {
  private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();
  public int startedCounter;
  public int resumedCounter;
  public boolean pauseSent = true;
  public boolean stopSent = true;
  public final LifecycleRegistry registry = new LifecycleRegistry(this);
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable delayedPause = new DispatchTask(this, 20);

  /** The one owner of the process. */
  public static ProcessLifecycleOwner get() {
    return INSTANCE;
  }

  @Override
  public Lifecycle getLifecycle() {
    return registry;
  }

  void attach(Context context) {
    registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
        new Application.ActivityLifecycleCallbacks() {
          @Override
          public void onActivityStarted(Activity activity) {
            if (++startedCounter == 1 && stopSent) {
              registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
              stopSent = false;
            }
          }

          @Override
          public void onActivityResumed(Activity activity) {
            if (++resumedCounter == 1) {
              if (pauseSent) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                pauseSent = false;
              } else {
                handler.removeCallbacks(delayedPause);
              }
            }
          }

          @Override
          public void onActivityPaused(Activity activity) {
            if (--resumedCounter == 0) {
              handler.postDelayed(delayedPause, 700);
            }
          }

          @Override
          public void onActivityStopped(Activity activity) {
            if (--startedCounter == 0 && pauseSent) {
              delayedPause.run();
            }
          }

          @Override
          public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

          @Override
          public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

          @Override
          public void onActivityDestroyed(Activity activity) {}
        });
  }
}
