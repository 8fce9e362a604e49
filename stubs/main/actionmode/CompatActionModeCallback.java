// Stand-in for appcompat's ActionMode.Callback (appcompat is not in the build), as the app's shrunk build names it.
package actionmode;

import android.view.MenuItem;
import app.ui.wrappers.MenuModel;

public interface CompatActionModeCallback {
  boolean onCreateActionMode(CompatActionMode mode, MenuModel menu);

  boolean onPrepareActionMode(CompatActionMode mode, MenuModel menu);

  boolean onActionItemClicked(CompatActionMode mode, MenuItem item);

  void onDestroyActionMode(CompatActionMode mode);
}
