// Stand-in for appcompat's Toolbar as the app's shrunk build reaches it (obfuscated fields that no served artifact
// has): its menu providers, item listener, menu mode callback and menu view.
package androidx.appcompat.widget;

import actionbar.MenuStateCallback;
import android.view.MenuItem;
import java.util.concurrent.CopyOnWriteArrayList;
import menus.ToolbarItemListener;
import viewsupport.MenuItemProvider;

public class Toolbar {
  public MenuHostHelper p0;
  public ToolbarItemListener r0;
  public MenuStateCallback x0;
  public ActionMenuView a_3;

  /** The toolbar's menu providers; {@code a} offers a selected item to them. */
  public abstract static class MenuHostHelper {
    public final CopyOnWriteArrayList<MenuItemProvider> b = new CopyOnWriteArrayList<>();

    public abstract boolean a(MenuItem item);
  }
}
