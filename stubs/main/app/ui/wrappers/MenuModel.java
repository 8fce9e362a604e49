// Stand-in for appcompat's menu builder as the app's shrunk build names it (no served artifact has this name): the
// menu that menu callbacks are handed.
package app.ui.wrappers;

public class MenuModel {
  public boolean visibleItemsStale;
  public boolean itemsChanged;

  public void onItemsChanged(boolean structureChanged) {
    itemsChanged = true;
  }
}
