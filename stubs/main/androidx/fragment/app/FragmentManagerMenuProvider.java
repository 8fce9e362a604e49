// Stand-in for the fragment library's menu provider (not in the served fragment library): the fragment manager whose
// options menu it prepares.
package androidx.fragment.app;

import app.ui.wrappers.MenuModel;
import viewsupport.MenuItemProvider;

public final class FragmentManagerMenuProvider implements MenuItemProvider {
  public final Manager fragmentManager;

  public FragmentManagerMenuProvider(Manager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  public interface Manager {
    void dispatchPrepareOptionsMenu(MenuModel menu);
  }
}
