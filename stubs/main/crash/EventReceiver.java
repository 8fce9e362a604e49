// Stand-in for Crashlytics' analytics event logger: where Crashlytics hands events for Firebase Analytics.
package crash;

import android.os.Bundle;

public interface EventReceiver {
  void logSkippedEvent(Bundle params);
}
