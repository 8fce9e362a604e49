// Stand-in for androidx.activity's OnBackPressedDispatcher as the app's shrunk build names it.
package activity;

public class BackDispatcher {
  public Object invoker;
}
