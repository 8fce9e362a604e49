// Stand-in for the Play services location client (not served), as the app's shrunk build names it.
package location

import android.content.Context
import client.ServiceClient
import com.google.android.gms.common.d_2

abstract class LocationServiceClient(context: Context, service: Any, features: Array<d_2>) :
    ServiceClient(context, service, features)
