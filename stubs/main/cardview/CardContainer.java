// Stand-in for CardView (not served), as the app's shrunk build names it: its shadow bounds and content padding.
package cardview;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

public class CardContainer extends FrameLayout {
  public final Rect shadowBounds = new Rect();
  public final Rect contentPadding = new Rect();

  public CardContainer(Context context) {
    super(context);
  }

  public static void setPaddingDirect(CardContainer card, int left, int top, int right, int bottom) {
    card.setPadding(left, top, right, bottom);
  }
}
