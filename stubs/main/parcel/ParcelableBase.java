// Stand-in for Play services' AbstractSafeParcelable (not served under this name): a Parcelable with no special
// contents.
package parcel;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
  @Override
  public final int describeContents() {
    return 0;
  }
}
