// Stand-in for appcompat's SupportActionModeWrapper (appcompat is not in the build), as the app's shrunk build names
// it: a platform ActionMode over an appcompat one.
package actionmode;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public class ActionModeWrapper extends ActionMode {
  private final Context context;
  public final CompatActionMode wrappedMode;

  public ActionModeWrapper(Context context, CompatActionMode wrappedMode) {
    this.context = context;
    this.wrappedMode = wrappedMode;
  }

  @Override public void setTitle(CharSequence title) { wrappedMode.title = title; }
  @Override public void setTitle(int resId) { wrappedMode.title = context.getString(resId); }
  @Override public void setSubtitle(CharSequence subtitle) { wrappedMode.subtitle = subtitle; }
  @Override public void setSubtitle(int resId) { wrappedMode.subtitle = context.getString(resId); }
  @Override public void setCustomView(View view) { wrappedMode.customView = view; }
  @Override public void invalidate() { wrappedMode.invalidate(); }
  @Override public void finish() { wrappedMode.finish(); }
  /**
   * The wrapped mode's menu is returned as it is, where appcompat's wrapper wraps it in a platform
   * menu.
   */
  @Override public Menu getMenu() { return wrappedMode.getMenu(); }
  @Override public CharSequence getTitle() { return wrappedMode.title; }
  @Override public CharSequence getSubtitle() { return wrappedMode.subtitle; }
  @Override public View getCustomView() { return wrappedMode.customView; }
  /**
   * appcompat's wrapper returns the wrapped mode's inflater.
   */
  @Override public MenuInflater getMenuInflater() { return new MenuInflater(context); }
}
