// Stand-in for the custom tabs session callback as the app's shrunk build names it (no served artifact has this name):
// the callback a session reports to, with the listener it forwards to (may be null).
package t;

public class g_2 {
  public final Object listener;

  public g_2(Object listener) {
    this.listener = listener;
  }
}
