// Stand-in for Play services location's receiver request (not rebuilt): its type and the status callback binder.
package location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class LocationReceiverRequest implements Parcelable {
  private final int type;
  private final IBinder callback;

  public LocationReceiverRequest(int type, IBinder listener, IBinder callback, IBinder pendingIntent, String tag) {
    this.type = type;
    this.callback = callback;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(type);
    dest.writeStrongBinder(callback);
  }
}
