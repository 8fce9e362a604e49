// Stand-in for Play services' measurement logger internals: logs by level under the measurement tag.
package measurement;

import android.util.Log;

public class MeasurementLogger {
  public final String logTag = "FA";
  public final MeasurementHost.Level verbose = new MeasurementHost.Level(Log.VERBOSE, logTag);
}
