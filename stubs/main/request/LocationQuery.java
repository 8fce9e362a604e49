// Stand-in for Play services' location availability request parcel, under the name the build gave it.
package request;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationQuery implements Parcelable {
  public final boolean bypass;
  public final String tag;

  public LocationQuery(boolean bypass, String tag) {
    this.bypass = bypass;
    this.tag = tag;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(bypass ? 1 : 0);
    parcel.writeString(tag);
  }
}
