// Stand-in for the video player Flutter plugin's event stream: sets or clears the sink that the player's events go to.
package adapters;

import io.flutter.plugin.common.EventChannel;
import shared.EventSinkHolder;

public final class StreamHandlerAdapter {
  private final EventSinkHolder holder;
  public final int kind;

  public StreamHandlerAdapter(EventSinkHolder holder, int kind) {
    this.holder = holder;
    this.kind = kind;
  }

  public void onListen(EventChannel.EventSink sink) {
    holder.sink = sink;
  }
}
