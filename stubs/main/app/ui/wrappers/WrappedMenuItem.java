// Stand-in for appcompat's menu item wrapper as the app's shrunk build names it (no served artifact has this name).
package app.ui.wrappers;

import android.view.MenuItem;

public class WrappedMenuItem {
  public final MenuItem item;

  public WrappedMenuItem(MenuItem item) {
    this.item = item;
  }
}
