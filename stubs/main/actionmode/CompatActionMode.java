// Stand-in for appcompat's ActionMode (appcompat is not in the build), as the app's shrunk build names it: its title,
// subtitle, custom view and menu.
package actionmode;

import android.view.Menu;
import android.view.View;

public abstract class CompatActionMode {
  public CharSequence title;
  public CharSequence subtitle;
  public View customView;

  public abstract Menu getMenu();

  public abstract void invalidate();

  public abstract void finish();
}
