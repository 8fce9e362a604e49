// Stand-in for Play services' BaseGmsClient, under the name the build gave it: a connected service's binder
// interface, the features it offers and the context it runs in.
package client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import app.common.ClientSettings;
import app.common.ConnectionFailureListener;
import app.common.ConnectionListener;
import com.google.android.gms.common.e_2;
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

  /** A client of a service that binds through Play services, which this machine has not: it holds no service. */
  protected ServiceClient(Context context, Looper looper, ClientSettings settings, e_2 availability, int serviceId,
      ConnectionListener connectionListener, ConnectionFailureListener failureListener, String tag) {
    this(context, null, new d_2[0]);
  }

  public int getMinApkVersion() {
    return 0;
  }

  public IInterface createServiceInterface(IBinder binder) {
    return null;
  }

  public String getServiceDescriptor() {
    return null;
  }

  public String getStartServiceAction() {
    return null;
  }

  public d_2[] getAvailableFeatures() {
    return features;
  }

  public Object getService() {
    return service;
  }
}
