// Stand-in for appcompat's toolbar action bar item listener as the app's shrunk build names it (no served artifact
// has this name): the action bar it belongs to.
package windowmenu;

import menus.ToolbarItemListener;

public class WindowMenuItemListener implements ToolbarItemListener {
  public final Object controller;

  public WindowMenuItemListener(Object controller) {
    this.controller = controller;
  }
}
