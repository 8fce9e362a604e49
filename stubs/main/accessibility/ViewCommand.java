// Stand-in for androidx.core's accessibility view command as the app's shrunk build names it (no served artifact has
// this name): the dismiss action on a view.
package accessibility;

import android.view.View;

public interface ViewCommand {
  boolean dismissView(View view);
}
