// Stand-in for Material's SwipeDismissBehavior as the app's shrunk build reaches it (obfuscated members that no
// served artifact has): whether a view may be swiped away, and the swipe direction (0 start-to-end, 1 end-to-start,
// 2 either).
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
  public app.drag.DragHelper a;
  public int c = 2;

  public boolean s(View view) {
    return true;
  }
}
