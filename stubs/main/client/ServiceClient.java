// Stand-in for Play services' BaseGmsClient, under the name the build gave it: a connected service's binder
// interface, the features it offers and the context it runs in.
package client;

import android.content.Context;
import com.google.android.gms.common.d_2;

public abstract class ServiceClient {
  public final Context context;
  private final Object service;
  private final d_2[] features;

  protected ServiceClient(Context context, Object service, d_2[] features) {
    this.context = context;
    this.service = service;
    this.features = features;
  }

  public d_2[] getAvailableFeatures() {
    return features;
  }

  public Object getService() {
    return service;
  }
}
