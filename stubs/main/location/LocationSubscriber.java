// Stand-in for Play services' LocationCallback as the fused location client's listener holder tells it.
package location;

import com.google.android.gms.location.LocationResult;

public interface LocationSubscriber {
  void onLocationResult(LocationResult result);
}
