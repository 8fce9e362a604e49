// Stand-in for fragment's FragmentTransition (package-private in the served fragment library, so it keeps another
// name here): the platform transition implementation.
package androidx.fragment.app;

public final class FragmentTransitions {
  public static FragmentTransitionImpl PLATFORM_IMPL = new FragmentTransitionCompat21();
}
