// Stand-in for media3's upstream Loader.Callback: hears when a Loadable starts, completes, fails or is canceled.
package upstream;

import java.io.IOException;

public interface LoaderCallback {
  void onLoadStarted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount);

  void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs);

  void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

  LoadErrorAction onLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);
}
