// Stand-in for fragment's transition operation known only by its shrunk name: its fragment (c).
package androidx.fragment.app;

public final class F0_2 {
  public final Fragment c;

  public F0_2(Fragment c) {
    this.c = c;
  }

  public static class Fragment {
    public Object enterTransitionCallback;
  }
}
