// Stand-in for the custom tabs Flutter plugin's list of Chrome's packages.
package chrome;

import java.util.Set;

public final class ChromePackages {
  public static final Set<String> names =
      Set.of("com.android.chrome", "com.chrome.beta", "com.chrome.dev", "com.chrome.canary");
  public static final Set<String> packageNames = names;
}
