// Stand-in for Glide's DrawableDecoderCompat (Glide is not served): a drawable of a
// context's resources in a theme.
package M4;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableDecoderCompat {
  public static Drawable getDrawable(Context ourContext, Context targetContext, int id, Resources.Theme theme) {
    return targetContext.getResources().getDrawable(id, theme != null ? theme : targetContext.getTheme());
  }
}
