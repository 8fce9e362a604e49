// Stand-in for Play services' fused location service proxy (a device service, not rebuilt).
package app.dispatch;

import android.os.IBinder;
import ipc.BaseProxy;

public class LocationService extends BaseProxy {
  public LocationService(IBinder remote) {
    super(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
  }
}
