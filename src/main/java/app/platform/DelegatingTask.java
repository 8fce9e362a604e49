/*
 * Callable and Mapper whose behaviour kind selects: 0 trims a DiskCache and rebuilds its journal
 * when needed, 1 runs a Runnable, 2 runs a background task at background thread priority and posts
 * its result, 3 wraps an analytics store's payload, 4 checks the analytics worker and then throws,
 * and any other kind returns target. apply ignores its input and returns target.
 */
package app.platform;

import android.os.Binder;

import com.google.android.gms.internal.measurement.X4_2;

import app.analytics.AnalyticsHost;
import app.analytics.AnalyticsService;
import app.analytics.AnalyticsStore;
import app.analytics.EventParams;
import app.analytics.WorkerThread;

import app.functions.Mapper;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class DelegatingTask implements Callable, Mapper {
  public final int kind;
  public final Object target;

  public DelegatingTask(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public Object apply(Object obj) {
    return this.target;
  }

  @Override
  public final Object call() throws IOException {
    switch (this.kind) {
      case 0:
        {
          DiskCache lock;
          lock = (DiskCache) this.target;
          // Runs under the cache monitor; a null journalWriter skips all work, and the redundant
          // operation count is reset only after a rebuild.
          synchronized (lock) {
            DiskCache cache = (DiskCache) this.target;
            if (cache.journalWriter != null) {
              cache.trimToSize();
              if (((DiskCache) this.target).needsJournalRebuild()) {
                ((DiskCache) this.target).rebuildJournal();
                ((DiskCache) this.target).redundantOpCount = 0;
              }
            }
          }
          return null;
        }
      case 1:
        ((Runnable) this.target).run();
        return null;
      case 2:
        {
          app.async.BackgroundTask task = (app.async.BackgroundTask) this.target;
          task.invoked.set(true);
          try {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            task.work.execute();
            Binder.flushPendingCommands();
          } catch (Throwable error) {
            // A failure marks the task cancelled, still posts a null result from the finally
            // block, and is rethrown to whoever called call().
            try {
              task.cancelled.set(true);
              throw error;
            } finally {
              task.postResult(null);
            }
          }
          task.postResult(null);
          return null;
        }
      case 3:
        return new X4_2(((AnalyticsStore) this.target).payload);
      case 4:
        {
          AnalyticsService service = (AnalyticsService) this.target;
          service.host.ensureReady();
          WorkerThread worker = service.host.worker;
          AnalyticsHost.checkInitialized(worker);
          worker.checkOnThread();
          // Reaching this line always throws; the checks above may throw first.
          throw new IllegalStateException("Unexpected call on client side");
        }
      default:
        return this.target;
    }
  }

  /**
   * context and serviceName are not kept; only the service is stored, once it has been checked for
   * null.
   */
  public DelegatingTask(AnalyticsService service, EventParams context, String serviceName) {
    this.kind = 4;
    Objects.requireNonNull(service);
    this.target = service;
  }
}
