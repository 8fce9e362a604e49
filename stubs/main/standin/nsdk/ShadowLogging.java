// Stand-in for the native side of com.elnorix.nsdk.logging.Logging (see NativeSdk): the log levels of an instance.
// Messages at or above the callback level go to the instance's log callback.
package standin.nsdk;

import com.elnorix.nsdk.logging.Logging;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Logging.class)
public class ShadowLogging {
  @Implementation
  protected void setCallbackLogLevel(long ardkHandle, int level) {
    NativeSdk.of(ardkHandle).logLevels[0] = level;
  }

  @Implementation
  protected void setFileLogLevel(long ardkHandle, int level) {
    NativeSdk.of(ardkHandle).logLevels[1] = level;
  }

  @Implementation
  protected void setStdoutLogLevel(long ardkHandle, int level) {
    NativeSdk.of(ardkHandle).logLevels[2] = level;
  }
}
