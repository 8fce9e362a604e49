// Stand-in for the video player Flutter plugin's pigeon stream handler: hands Dart's listen and cancel on.
package pigeon;

import adapters.StreamHandlerAdapter;
import io.flutter.plugin.common.EventChannel;

public final class PigeonStreamHandler implements EventChannel.StreamHandler {
  private final StreamHandlerAdapter adapter;

  public PigeonStreamHandler(StreamHandlerAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onListen(Object arguments, EventChannel.EventSink events) {
    adapter.onListen(events);
  }

  @Override
  public void onCancel(Object arguments) {
    adapter.onListen(null);
  }
}
