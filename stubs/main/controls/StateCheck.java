// Stand-in for a library's state check as the app's shrunk build names it (no served artifact has this name): it updates its target in state 4.
package controls;

public class StateCheck {
  public final Target target;

  public StateCheck(Target target) {
    this.target = target;
  }

  public abstract static class Target {
    public int state;

    public abstract void update(boolean value);
  }
}
