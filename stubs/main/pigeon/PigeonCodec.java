// Stand-in for the video player Flutter plugin's pigeon codec: the standard method codec of its event channel.
package pigeon;

import io.flutter.plugin.common.MethodCodec;
import io.flutter.plugin.common.StandardMethodCodec;

public final class PigeonCodec {
  public static final MethodCodec INSTANCE = StandardMethodCodec.INSTANCE;
}
