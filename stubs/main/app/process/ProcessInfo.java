// Stand-in for Play services' process utilities: the name of this process.
package app.process;

import android.app.Application;

public final class ProcessInfo {
  public static String currentProcessName() {
    return Application.getProcessName();
  }
}
