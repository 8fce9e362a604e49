// Stand-in for androidx.core's ResourcesCompat.FontCallback as the app's shrunk build names it.
package app.fonts;

import android.graphics.Typeface;

public interface FontCallback {
  void onFontLoaded(Typeface typeface);
}
