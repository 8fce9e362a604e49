// Stand-in for CameraX's context helper as the app's shrunk build names it (filed under glide; no served artifact has
// this name): the application context of a context.
package com.bumptech.glide;

import android.content.Context;

public final class ContextHelper {
  public static Context getApplicationContext(Context context) {
    Context app = context.getApplicationContext();
    return app != null ? app : context;
  }
}
