// Stand-in for Play services' ApiMetadata, known only by its shrunk name: sent with a call, it carries nothing here.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class g_2 implements Parcelable {
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {}
}
