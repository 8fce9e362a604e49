// Stand-in for appcompat's toolbar action bar as the app's shrunk build names it (no served artifact has this name):
// the window callback that its menu items go to.
package actionbar;

import android.view.Window;

public class ToolbarActionController {
  public final CallbackWrapper callbackWrapper;

  public ToolbarActionController(Window.Callback wrapped) {
    callbackWrapper = new CallbackWrapper(wrapped);
  }

  public static final class CallbackWrapper {
    public final Window.Callback wrapped;

    public CallbackWrapper(Window.Callback wrapped) {
      this.wrapped = wrapped;
    }
  }
}
