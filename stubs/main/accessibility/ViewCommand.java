// Stand-in for androidx.core's accessibility view command as the app's shrunk build names it (no served artifact has
// this name): the dismiss action on a view.
package accessibility;

import android.view.View;

public interface ViewCommand {
  // One command of the library under the two names its implementations use; each overrides one.
  default boolean dismissView(View view) {
    return performNextPage(view);
  }

  default boolean performNextPage(View view) {
    return dismissView(view);
  }
}
