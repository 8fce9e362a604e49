// Stand-in for the Play services location service proxy (not served), as the app's shrunk build names it.
package location

import android.os.IBinder
import binder.RemoteProxy

class LocationServiceProxy(remote: IBinder) : RemoteProxy(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService")
