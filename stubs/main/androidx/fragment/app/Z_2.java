// Stand-in for the fragment library's menu provider as the app's shrunk build names it (an obfuscated class that no
// served artifact has): the fragment manager whose options menu it prepares.
package androidx.fragment.app;

import app.ui.wrappers.MenuModel;
import viewsupport.MenuItemProvider;

public final class Z_2 implements MenuItemProvider {
  public final Manager a;

  public Z_2(Manager a) {
    this.a = a;
  }

  public interface Manager {
    void t(MenuModel menu);
  }
}
