// Stand-in for RecyclerView's ViewBoundsCheck callback (RecyclerView is not served), under the shrunk name the build gave it: a parent's and its children's horizontal edges.
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

public class V_2 {
  public final Children b;

  public V_2(ViewGroup parent) {
    this.b = new Children(parent);
  }

  public int d() {
    return b.parent.getPaddingLeft();
  }

  public int c() {
    return b.parent.getWidth() - b.parent.getPaddingRight();
  }

  public int b(View child) {
    return child.getLeft();
  }

  public int a(View child) {
    return child.getRight();
  }

  public static final class Children {
    final ViewGroup parent;

    Children(ViewGroup parent) {
      this.parent = parent;
    }

    public View u(int index) {
      return parent.getChildAt(index);
    }
  }
}
