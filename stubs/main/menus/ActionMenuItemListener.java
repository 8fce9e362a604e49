// Stand-in for appcompat's ActionMenuView item click listener as the app's shrunk build names it (no served artifact
// has this name).
package menus;

public interface ActionMenuItemListener {}
