// Stand-in for Play services' fused location client (a device service, not rebuilt), as the merged TaggedDelegate
// names it: the tree's location client with the update calls, which no location service answers here.
package location;

import android.content.Context;
import com.google.android.gms.common.api.internal.l_2;
import com.google.android.gms.common.d_2;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import dispatch.LocationServiceProxy;

public class LocationClient extends dispatch.LocationClient {
  public LocationClient(Context context, LocationServiceProxy service, d_2[] features) {
    super(context, service, features);
  }

  /** No location service runs here: a request for updates fails, so the caller's task fails rather than waits. */
  public void requestLocationUpdates(Object registration, LocationRequest request, TaskCompletionSource<Object> taskSource) {
    taskSource.trySetException(new IllegalStateException("No location service"));
  }

  /** Nothing was registered with a service, so nothing is removed. */
  public void removeListener(l_2 key, boolean notify, TaskCompletionSource<Object> taskSource) {
    taskSource.trySetResult(Boolean.FALSE);
  }
}
