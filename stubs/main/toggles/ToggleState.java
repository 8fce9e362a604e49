// Stand-in for a library's toggle as the app's shrunk build names it (no served artifact has this name).
package toggles;

public class ToggleState {
  public boolean enabled;
  public boolean locked;
}
