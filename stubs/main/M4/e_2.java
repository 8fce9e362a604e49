// Stand-in for an obfuscated class of the app's shrunk build (Glide's DrawableDecoderCompat): a drawable of a
// context's resources in a theme.
package M4;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class e_2 {
  public static Drawable V(Context ourContext, Context targetContext, int id, Resources.Theme theme) {
    return targetContext.getResources().getDrawable(id, theme != null ? theme : targetContext.getTheme());
  }
}
