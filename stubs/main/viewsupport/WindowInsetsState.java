// Stand-in for androidx.core's window insets wrapper as the app's shrunk build names it (no served artifact has this
// name): the platform's insets.
package viewsupport;

import android.view.WindowInsets;

public final class WindowInsetsState {
  public final WindowInsets insets;

  public WindowInsetsState(WindowInsets insets) {
    this.insets = insets;
  }
}
