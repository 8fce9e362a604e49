// Stand-in for lifecycle-process' ProcessLifecycleInitializer, beside the ProcessLifecycleOwner stand-in: at the app's start, androidx.startup's
// InitializationProvider (in the manifest, as lifecycle-process merges it) attaches the ProcessLifecycleOwner.
package androidx.lifecycle;

import android.content.Context;
import androidx.startup.Initializer;
import java.util.Collections;
import java.util.List;

public final class ProcessLifecycleInitializer implements Initializer<LifecycleOwner> {
  @Override
  public LifecycleOwner create(Context context) {
    ProcessLifecycleOwner.get().attach(context);
    return ProcessLifecycleOwner.get();
  }

  @Override
  public List<Class<? extends Initializer<?>>> dependencies() {
    return Collections.emptyList();
  }
}
