// Stand-in for Play services location's CurrentLocationRequest with the fields the shrunk build reads (its served
// class hides them).
package locationrequest;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

public final class CurrentLocationRequest implements Parcelable {
  public int priority = 102;
  public long durationMillis = Long.MAX_VALUE;
  public int granularity;
  public long maxUpdateAgeMillis = 60000L;
  public boolean bypass;
  public int throttleBehavior;
  public WorkSource workSource = new WorkSource();

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(priority);
    dest.writeLong(durationMillis);
    dest.writeInt(granularity);
    dest.writeLong(maxUpdateAgeMillis);
  }
}
