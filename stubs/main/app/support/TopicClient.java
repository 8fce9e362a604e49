// Stand-in for Firebase Messaging's topic subscriber (internal, served under no such name): it queues a
// subscribe or unsubscribe operation and syncs the queue.
package app.support;

import com.google.android.gms.tasks.Task;

public interface TopicClient {
  Task<Void> scheduleOperation(TopicRequest request);

  void startSyncIfNecessary();
}
