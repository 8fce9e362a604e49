// Stand-in for fragment's transition info known only by its shrunk name: whether it is a pop (o).
package androidx.fragment.app;

public final class n_2 {
  public boolean o;
}
