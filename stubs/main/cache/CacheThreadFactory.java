// Stand-in for Glide's active-resources thread factory as the app's shrunk build names it: background daemon threads.
package cache;

import android.os.Process;
import java.util.concurrent.ThreadFactory;

public class CacheThreadFactory implements ThreadFactory {
  public CacheThreadFactory(int kind) {}

  @Override
  public Thread newThread(Runnable runnable) {
    Thread thread = new Thread(() -> {
      Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
      runnable.run();
    }, "glide-active-resources");
    thread.setDaemon(true);
    return thread;
  }
}
