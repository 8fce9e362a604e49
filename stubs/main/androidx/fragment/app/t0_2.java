// Stand-in for fragment's transition helper known only by its shrunk name: the platform transition implementation (a).
package androidx.fragment.app;

public final class t0_2 {
  public static y0_2 a = new y0_2();
}
