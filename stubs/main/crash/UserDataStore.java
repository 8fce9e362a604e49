// Stand-in for Crashlytics' user metadata as the app's shrunk build names it (no served artifact has this name): the user id waiting to be persisted, the store and the session.
package crash;

import java.util.concurrent.atomic.AtomicMarkableReference;
import persistence.MetadataStore;

public class UserDataStore {
  public final AtomicMarkableReference<String> userId = new AtomicMarkableReference<>(null, false);
  public final MetadataStore store;
  public final String sessionId;

  public UserDataStore(String sessionId, MetadataStore store) {
    this.sessionId = sessionId;
    this.store = store;
  }
}
