// Stand-in for Play services' parcel helpers, under the name the build gave them: a parcelable written after a
// presence flag (1, or 0 for none) and read back the same way.
package dispatch;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
  public static int flags = 0;

  public static void writeParcelable(Parcel parcel, Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      value.writeToParcel(parcel, flags);
    }
  }

  public static <T> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
    return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
  }
}
