// Stand-in for appcompat's MenuItemWrapperICS (appcompat is not in the build), as the app's shrunk build names it: a
// platform menu item for an appcompat one, with its group, id, order and title.
package menus;

import android.content.Context;
import androidx.core.internal.view.SupportMenuItem;
import com.android.internal.view.menu.ActionMenuItem;

public class MenuItemWrapper extends ActionMenuItem {
  public final SupportMenuItem item;

  public MenuItemWrapper(Context context, SupportMenuItem item) {
    super(context, item.getGroupId(), item.getItemId(), 0, item.getOrder(), item.getTitle());
    this.item = item;
  }
}
