// Stand-in for Play services' fused location client implementation, under the name the build gave it.
package dispatch;

import android.content.Context;
import client.ServiceClient;
import com.google.android.gms.common.d_2;

public class LocationClient extends ServiceClient {
  public LocationClient(Context context, LocationServiceProxy service, d_2[] features) {
    super(context, service, features);
  }

  // Asks the service for the last location (request code 90 of this stand-in): the request's fields and a callback
  // that the reply completes.
  public void fetch(locating.FetchRequest request, com.google.android.gms.tasks.TaskCompletionSource source) {
    LocationServiceProxy proxy = (LocationServiceProxy) getService();
    android.os.Parcel data = proxy.obtainRequest();
    data.writeLong(request.maxUpdateAgeMillis);
    data.writeInt(request.granularity);
    data.writeInt(request.bypass ? 1 : 0);
    data.writeStrongBinder(new ResultCallback(2, source));
    proxy.transactNoReply(90, data);
  }
}
