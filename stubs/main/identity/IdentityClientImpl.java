// Stand-in for Play services Identity's client (a sign-in service, not rebuilt): bound to the Identity service.
package identity;

import android.content.Context;
import client.ServiceClient;
import com.google.android.gms.common.d_2;

public class IdentityClientImpl extends ServiceClient {
  public IdentityClientImpl(Context context, IdentityService service) {
    super(context, service, new d_2[0]);
  }
}
