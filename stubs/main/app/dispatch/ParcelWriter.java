// Stand-in for Play services' parcel helper: a nullable Parcelable written as a presence flag and its fields.
package app.dispatch;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
  public static void writeParcelable(Parcel parcel, Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      value.writeToParcel(parcel, 0);
    }
  }
}
