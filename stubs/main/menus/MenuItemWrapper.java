// Stand-in for appcompat's MenuItemWrapperICS (appcompat is not in the build), as the app's shrunk build names it: a
// platform menu item for an appcompat one, with its group, id, order and title.
package menus;

import android.content.Context;
import com.android.internal.view.menu.ActionMenuItem;
import menuitems.CompatMenuItem;

public class MenuItemWrapper extends ActionMenuItem {
  public final CompatMenuItem item;

  public MenuItemWrapper(Context context, CompatMenuItem item) {
    super(context, item.getGroupId(), item.getItemId(), 0, item.getOrder(), item.getTitle());
    this.item = item;
  }
}
