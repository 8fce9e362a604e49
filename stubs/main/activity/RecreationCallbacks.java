// Stand-in for androidx.core's activity recreator as the app's shrunk build names it (no served artifact has this name): the lifecycle callbacks that follow the activity being recreated.
package activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
  public Object currentActivity;
  public Object token;

  public RecreationCallbacks(Activity activity) {
    this.currentActivity = activity;
  }

  @Override public void onActivityCreated(Activity activity, Bundle state) {}
  @Override public void onActivityStarted(Activity activity) {}
  @Override public void onActivityResumed(Activity activity) {}
  @Override public void onActivityPaused(Activity activity) {
    if (activity == currentActivity) {
      currentActivity = null;
    }
  }
  @Override public void onActivityStopped(Activity activity) {}
  @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
  @Override public void onActivityDestroyed(Activity activity) {}
}
