// Stand-in for Firebase Messaging's Rpc response check (FCM is not served): a reply with "error" fails the task.
package rpc;

import android.os.Bundle;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public final class ResponseExtractor implements SuccessContinuation<Bundle, Bundle> {
  public static final ResponseExtractor INSTANCE = new ResponseExtractor();

  @Override
  public Task<Bundle> then(Bundle reply) {
    if (reply != null && reply.containsKey("error")) {
      return Tasks.forException(new IOException(reply.getString("error")));
    }
    return Tasks.forResult(reply);
  }
}
