// Stand-in for androidx.core's window insets listener as the app's shrunk build names it (no served artifact has
// this name).
package viewsupport;

import android.view.View;

public interface InsetsListener {
  WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets);
}
