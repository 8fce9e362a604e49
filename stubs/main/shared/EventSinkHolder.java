// Stand-in for the video player Flutter plugin's event sink holder: the sink of the events to Dart while Dart listens.
package shared;

import io.flutter.plugin.common.EventChannel;

public final class EventSinkHolder {
  public final int kind;
  public EventChannel.EventSink sink;

  public EventSinkHolder(int kind) {
    this.kind = kind;
  }
}
