// Stand-in for Material's bottom sheet dialog as the app's shrunk build names it (no served artifact has this name):
// its insets callback, its behavior's callbacks and its container.
package sheet;

import android.view.View;
import java.util.ArrayList;

public class SheetHost {
  public SheetInsetsCallback insetsCallback;
  public final Behavior behavior = new Behavior();
  public View container;

  public static final class Behavior {
    public final ArrayList<Object> callbacks = new ArrayList<>();
  }
}
