// Stand-in for appcompat's ActionMenuView as the app's shrunk build reaches it (obfuscated fields that no served
// artifact has): its item click listener, its menu callback and its overflow presenter.
package androidx.appcompat.widget;

import app.ui.wrappers.MenuCallback;
import menus.ActionMenuItemListener;
import menus.OverflowPresenter;

public class ActionMenuView {
  public ActionMenuItemListener j0;
  public MenuCallback e0;
  public OverflowPresenter c0;
}
