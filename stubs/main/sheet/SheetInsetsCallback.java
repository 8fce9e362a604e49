// Stand-in for Material's bottom sheet edge-to-edge callback as the app's shrunk build names it (no served artifact
// has this name): the container and the insets it was made for.
package sheet;

import android.view.View;
import viewsupport.WindowInsetsState;

public final class SheetInsetsCallback {
  public final View container;
  public final WindowInsetsState insets;

  public SheetInsetsCallback(View container, WindowInsetsState insets) {
    this.container = container;
    this.insets = insets;
  }
}
