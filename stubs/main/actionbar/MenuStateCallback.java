// Stand-in for appcompat's menu callback on a Toolbar as the app's shrunk build names it (no served artifact has
// this name).
package actionbar;

import app.ui.wrappers.MenuModel;

public interface MenuStateCallback {
  void onMenuModeChange(MenuModel menu);
}
