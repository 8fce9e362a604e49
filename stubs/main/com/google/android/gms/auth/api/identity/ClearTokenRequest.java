// Stand-in for Play services Identity's ClearTokenRequest (play-services-auth is not in the build): the token to clear.
package com.google.android.gms.auth.api.identity;

import android.os.Parcel;
import android.os.Parcelable;

public final class ClearTokenRequest implements Parcelable {
  public final String token;

  public ClearTokenRequest(String token) {
    this.token = token;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(token);
  }
}
