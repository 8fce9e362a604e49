// Stand-in for RecyclerView's ViewBoundsCheck callback (RecyclerView is not served): a parent's and its children's horizontal edges.
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Child edges are raw left and right, ignoring the decorations and margins RecyclerView counts.
 */
public class ViewBoundsCheckCallback {
  public final Children children;

  public ViewBoundsCheckCallback(ViewGroup parent) {
    this.children = new Children(parent);
  }

  public int getParentStart() {
    return children.parent.getPaddingLeft();
  }

  public int getParentEnd() {
    return children.parent.getWidth() - children.parent.getPaddingRight();
  }

  public int getChildStart(View child) {
    return child.getLeft();
  }

  public int getChildEnd(View child) {
    return child.getRight();
  }

  public static final class Children {
    final ViewGroup parent;

    Children(ViewGroup parent) {
      this.parent = parent;
    }

    public View getChildAt(int index) {
      return parent.getChildAt(index);
    }
  }
}
