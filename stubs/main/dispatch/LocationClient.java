// Stand-in for Play services' fused location client implementation, under the name the build gave it.
package dispatch;

import android.content.Context;
import client.ServiceClient;
import com.google.android.gms.common.d_2;

public class LocationClient extends ServiceClient {
  public LocationClient(Context context, LocationServiceProxy service, d_2[] features) {
    super(context, service, features);
  }
}
