// Stand-in for the Flutter embedding (io.flutter): the activity that an ActivityAware plugin is attached to.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public class ActivityPluginBinding {
  public final Activity activity;

  public ActivityPluginBinding(Activity activity) {
    this.activity = activity;
  }
}
