// Stand-in for fragment's special-effects info (not in the served fragment library): its operation, whose
// controller is told when the effect completes.
package androidx.fragment.app;

import java.util.HashSet;

public final class SpecialEffectsInfo {
  public final Operation operation;

  public SpecialEffectsInfo(Operation operation) {
    this.operation = operation;
  }

  public static final class Operation {
    public final Controller controller = new Controller();
  }

  public static final class Controller {
    public final HashSet<SpecialEffectsInfo> running = new HashSet<>();

    public void completeSpecialEffect(SpecialEffectsInfo effect) {
      running.remove(effect);
    }
  }
}
