// Stand-in for ViewPager2 as the app's shrunk build names its members (the shrunk b(int) sets the current item; not
// served in that form).
package androidx.viewpager2.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ViewPager2 extends FrameLayout {
  public boolean mUserInputEnabled = true;
  private int currentItem;

  public ViewPager2(Context context) {
    super(context);
  }

  public int getCurrentItem() {
    return currentItem;
  }

  public void b(int item) {
    currentItem = item;
  }
}
