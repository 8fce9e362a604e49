package lookup;

import android.os.SystemClock;

/**
 * The clock that the camera pipeline's event dispatcher stamps events with: elapsed realtime in
 * milliseconds. (A role of a class merged with others by kind; only this role is used here.)
 */
public final class DataEnumLookup {
  public final int kind;

  public DataEnumLookup(int kind) {
    this.kind = kind;
  }

  public long now() {
    return SystemClock.elapsedRealtime();
  }
}
