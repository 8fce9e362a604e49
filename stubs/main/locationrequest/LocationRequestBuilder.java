// Stand-in for Play services location's LocationRequest.Builder with the fields the shrunk build sets: hands on to
// the served builder for what it exposes.
package locationrequest;

import android.os.WorkSource;
import com.google.android.gms.location.LocationRequest;

public final class LocationRequestBuilder {
  private final LocationRequest.Builder builder;
  public long durationMillis = Long.MAX_VALUE;
  public boolean bypass;
  public int throttleBehavior;
  public boolean waitForAccurateLocation;
  public WorkSource workSource;

  public LocationRequestBuilder(int priority, long intervalMillis) {
    builder = new LocationRequest.Builder(priority, intervalMillis);
  }

  public void setMinUpdateIntervalMillis(long millis) {
    builder.setMinUpdateIntervalMillis(millis);
  }

  public void setGranularity(int granularity) {
    builder.setGranularity(granularity);
  }

  public void setMaxUpdateAgeMillis(long millis) {
    builder.setMaxUpdateAgeMillis(millis);
  }

  public LocationRequest build() {
    return builder.setDurationMillis(durationMillis).setWaitForAccurateLocation(waitForAccurateLocation).build();
  }
}
