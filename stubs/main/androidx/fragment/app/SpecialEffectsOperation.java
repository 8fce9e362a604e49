// Stand-in for fragment's special-effects operation (not in the served fragment library): its fragment.
package androidx.fragment.app;

public final class SpecialEffectsOperation {
  public final Fragment fragment;

  public SpecialEffectsOperation(Fragment fragment) {
    this.fragment = fragment;
  }

  public static class Fragment {
    public Object enterTransitionCallback;
  }
}
