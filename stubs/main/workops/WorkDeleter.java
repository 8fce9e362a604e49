// Stand-in for WorkManager's cancellation of one work (package-private in androidx.work), under the name the build
// gave it: the work and all work that depends on it are marked cancelled unless finished, the running work is
// stopped, and the schedulers drop it.
package workops;

import androidx.work.WorkInfo;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import java.util.ArrayDeque;

public final class WorkDeleter {
  public static void deleteWork(WorkManagerImpl workManager, String id) {
    WorkDatabase database = workManager.getWorkDatabase();
    ArrayDeque<String> ids = new ArrayDeque<>();
    ids.add(id);
    while (!ids.isEmpty()) {
      String next = ids.remove();
      WorkInfo.State state = database.workSpecDao().getState(next);
      if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
        database.workSpecDao().setCancelledState(next);
      }
      ids.addAll(database.dependencyDao().getDependentWorkIds(next));
    }
    workManager.getProcessor().stopAndCancelWork(id, WorkInfo.STOP_REASON_CANCELLED_BY_APP);
    for (Scheduler scheduler : workManager.getSchedulers()) {
      scheduler.cancel(id);
    }
  }
}
