// Stand-in for the Flutter embedding (io.flutter): a native view that Flutter shows inside its widget tree.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
  View getView();

  void dispose();
}
