// Stand-in for the custom tabs session callback (androidx.browser, not served):
// the callback a session reports to, with the listener it forwards to (may be null).
package t;

public class CustomTabsCallback {
  public final Object listener;

  public CustomTabsCallback(Object listener) {
    this.listener = listener;
  }
}
