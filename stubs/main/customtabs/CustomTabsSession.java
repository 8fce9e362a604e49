// Stand-in for androidx.browser's CustomTabsSession as the custom tabs Flutter plugin keeps it: a warmed-up
package customtabs;

// session with one browser package.
public final class CustomTabsSession {
  public final String packageName;

  public CustomTabsSession(String packageName) {
    this.packageName = packageName;
  }
}
