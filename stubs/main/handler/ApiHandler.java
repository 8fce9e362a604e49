// Stand-in for a bundled Flutter plugin's host API implementation (the library is not in the tree): it is told the
// activity that shows the engine, which the plugin's host calls act in.
package handler;

import android.app.Activity;

public class ApiHandler {
  private Activity activity;

  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  public Activity getActivity() {
    return activity;
  }
}
