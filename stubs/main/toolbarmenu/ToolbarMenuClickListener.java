// Stand-in for appcompat's Toolbar menu-view click listener as the app's shrunk build names it (no served artifact
// has this name): the toolbar it belongs to.
package toolbarmenu;

import menus.ActionMenuItemListener;

public class ToolbarMenuClickListener implements ActionMenuItemListener {
  public final Object toolbar;

  public ToolbarMenuClickListener(Object toolbar) {
    this.toolbar = toolbar;
  }
}
