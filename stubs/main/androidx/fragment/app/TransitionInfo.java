// Stand-in for fragment's transition info (not in the served fragment library): whether it is a pop.
package androidx.fragment.app;

public final class TransitionInfo {
  public boolean isPop;
}
