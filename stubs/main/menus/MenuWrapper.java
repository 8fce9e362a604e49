// Stand-in for appcompat's MenuWrapperICS (appcompat is not in the build), as the app's shrunk build names it: a
// platform menu for an appcompat menu model.
package menus;

import android.content.Context;
import app.ui.wrappers.MenuModel;
import com.android.internal.view.menu.MenuBuilder;

public class MenuWrapper extends MenuBuilder {
  public final MenuModel model;

  public MenuWrapper(Context context, MenuModel model) {
    super(context);
    this.model = model;
  }
}
