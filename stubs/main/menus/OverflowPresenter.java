// Stand-in for appcompat's action menu presenter as the app's shrunk build names it (no served artifact has this
// name): whether the overflow menu shows.
package menus;

public interface OverflowPresenter {
  boolean isOverflowShowing();
}
