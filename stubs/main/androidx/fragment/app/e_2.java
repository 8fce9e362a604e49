// Stand-in for fragment's special-effect piece known only by its shrunk name: its operation (c), whose controller (a)
// is told when the effect ends (c).
package androidx.fragment.app;

import java.util.HashSet;

public final class e_2 {
  public final Operation c;

  public e_2(Operation c) {
    this.c = c;
  }

  public static final class Operation {
    public final Controller a = new Controller();
  }

  public static final class Controller {
    public final HashSet<e_2> running = new HashSet<>();

    public void c(e_2 effect) {
      running.remove(effect);
    }
  }
}
