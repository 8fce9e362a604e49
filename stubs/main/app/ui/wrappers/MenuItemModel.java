// Stand-in for appcompat's menu item as the app's shrunk build names it (no served artifact has this name): the menu
// that holds it.
package app.ui.wrappers;

public class MenuItemModel {
  public final MenuModel menu;

  public MenuItemModel(MenuModel menu) {
    this.menu = menu;
  }
}
