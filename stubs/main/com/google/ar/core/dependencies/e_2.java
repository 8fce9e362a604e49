// Stand-in for ARCore's shaded Play Core parcel helper (not served): a typed object read from a parcel, and the check
// that nothing is left unread.
package com.google.ar.core.dependencies;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class e_2 {
  public static Object a(Parcel parcel, Parcelable.Creator<?> creator) {
    return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
  }

  public static void d(Parcel parcel) {
    int left = parcel.dataAvail();
    if (left > 0) {
      throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
    }
  }
}
