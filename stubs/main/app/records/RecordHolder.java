// Stand-in for Play services' measurement health monitor: one sampled error entry in the preferences, with the
// time its window started and how many entries it saw.
package app.records;

import app.analytics.PersistedConfig;

public final class RecordHolder {
  public final Object owner;
  public final Object startKey;
  public final Object countKey;
  public final Object valueKey;

  public RecordHolder(PersistedConfig owner, String prefix) {
    this.owner = owner;
    this.startKey = prefix + ":start";
    this.countKey = prefix + ":count";
    this.valueKey = prefix + ":value";
  }

  public void resetStart() {
    PersistedConfig config = (PersistedConfig) owner;
    config.checkOnWorkerThread();
    config.getPreferences().edit().remove((String) countKey).remove((String) valueKey)
        .putLong((String) startKey, System.currentTimeMillis()).apply();
  }
}
