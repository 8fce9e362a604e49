// Stand-in for Glide's active-resources cleanup task as the app's shrunk build names it: clears each collected
// resource reference from the cache until the thread is interrupted.
package tasks;

import app.support.ConfigHolder;
import cache.ResourceRef;
import java.lang.ref.ReferenceQueue;

public class IndexedRunnable implements Runnable {
  private final ConfigHolder cache;

  public IndexedRunnable(ConfigHolder cache, int kind) {
    this.cache = cache;
  }

  @Override
  public void run() {
    try {
      while (true) {
        cache.cleanupEntry((ResourceRef) ((ReferenceQueue<?>) cache.tertiary).remove());
      }
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
