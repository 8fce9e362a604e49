// Stand-in for the webview plugin's pigeon instance manager API as the app's shrunk build names it (no served artifact has this name): its messenger and codec.
package webview;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;
import kotlin.Lazy;
import kotlin.LazyKt;

public class InstanceManagerApi {
  public static final Lazy<MessageCodec<Object>> codec = LazyKt.lazy(() -> StandardMessageCodec.INSTANCE);
  public final BinaryMessenger messenger;

  public InstanceManagerApi(BinaryMessenger messenger) {
    this.messenger = messenger;
  }
}
