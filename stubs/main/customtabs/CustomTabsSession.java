// Stand-in for androidx.browser's CustomTabsSession as the custom tabs Flutter plugin keeps it: a warmed-up
// session with one browser package.
package customtabs;

public final class CustomTabsSession {
  public final String packageName;

  public CustomTabsSession(String packageName) {
    this.packageName = packageName;
  }
}
