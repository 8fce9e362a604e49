// Stand-in for Play services' location callback registration parcel, under the name the build gave it: its kind and
// the callback binder that the service calls back.
package dispatch;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class CallbackRegistration implements Parcelable {
  public final int kind;
  public final Object request;
  public final IBinder callback;
  public final Object listener;
  public final Object tag;

  public CallbackRegistration(int kind, Object request, IBinder callback, Object listener, Object tag) {
    this.kind = kind;
    this.request = request;
    this.callback = callback;
    this.listener = listener;
    this.tag = tag;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(kind);
    parcel.writeStrongBinder(callback);
  }
}
