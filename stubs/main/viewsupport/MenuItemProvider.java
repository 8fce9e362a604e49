// Stand-in for androidx.core's menu provider as the app's shrunk build names it (no served artifact has this name).
package viewsupport;

public interface MenuItemProvider {}
