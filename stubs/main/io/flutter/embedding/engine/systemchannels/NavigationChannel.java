// Stand-in for the Flutter embedding (io.flutter): tells the Dart side its initial route.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

public class NavigationChannel {
  private final MethodChannel channel;

  public NavigationChannel(DartExecutor dartExecutor) {
    channel = new MethodChannel(dartExecutor, "flutter/navigation");
  }

  public void setInitialRoute(String initialRoute) {
    channel.invokeMethod("setInitialRoute", initialRoute);
  }
}
