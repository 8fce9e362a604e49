// Stand-in for Firebase Messaging's Rpc (Play services messaging, a device service, is not rebuilt): no service
// answers here, so a send fails as the service being unavailable.
package rpc;

import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public class Rpc {
  public Task<Bundle> send(Bundle data) {
    return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
  }
}
