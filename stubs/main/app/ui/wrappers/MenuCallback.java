// Stand-in for appcompat's menu builder callback as the app's shrunk build names it (no served artifact has this
// name): what a menu reports to its owner.
package app.ui.wrappers;

import android.view.MenuItem;

public interface MenuCallback {
  boolean onMenuItemSelected(MenuModel menu, MenuItem item);

  void onPrepareMenu(MenuModel menu);
}
