// Stand-in for Crashlytics' metadata file store as the app's shrunk build names it (no served artifact has this name).
package persistence;

import java.util.Map;

public interface MetadataStore {
  void writeUserId(String sessionId, String userId);

  void writeKeyData(String sessionId, Map<?, ?> keys, boolean internal);
}
